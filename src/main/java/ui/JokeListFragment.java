/*
 * A list page that queries the joke provider for titles and runs the query again on every search
 * edit and on each resume. The favorites flag from the arguments picks either the favorite URI or
 * a favorite clause in the query. A click packs the search text, the flag, the row's position, the
 * row count, its _id and its favorite state into a bundle and hands it to the hosting activity,
 * which must implement ActionListener.
 */
package ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.BaseFragment;

import com.solrara.pinoyjokes.R;

import data.JokeAdapter;
import data.JokeContract;

import listeners.ActionListener;

/**
 * One home page: the titles of all jokes, or of the favorites, filtered by the search field. A
 * click hands the picked joke to the activity's ActionListener.
 */
public final class JokeListFragment extends BaseFragment {

    private static final String ARG_FAVORITES = "favorites";

    private SimpleCursorAdapter titles;

    private EditText search;

    public static JokeListFragment newInstance(boolean favorites) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FAVORITES, favorites);
        JokeListFragment fragment = new JokeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jokes, container, false);
        // The adapter starts with no cursor until load swaps one in, and only the title column is
        // shown.
        titles = new SimpleCursorAdapter(requireContext(), android.R.layout.simple_list_item_1, null,
                new String[]{"title"}, new int[]{android.R.id.text1}, 0);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(titles);
        list.setOnItemClickListener((parent, item, position, id) -> open(position));
        search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Every edit runs a new query with the current text.
                load();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so search and titles are already set; querying again on each
        // resume picks up changes made to the rows while the page was hidden.
        load();
    }

    @Override
    public void onDestroyView() {
        // changeCursor closes the old cursor, so the last query's cursor is released together with
        // the view.
        titles.changeCursor(null);
        super.onDestroyView();
    }

    private boolean favorites() {
        // Relies on the arguments set by newInstance; a fragment built any other way has none.
        return getArguments().getBoolean(ARG_FAVORITES);
    }

    /** Lists the titles in the order JokeActivity pages through them. */
    private void load() {
        String filter = search.getText().toString();
        Uri uri = JokeContract.CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        // The favorite path is used only without a filter: DataTest shows that path ignores the
        // selection, so a filtered favorites query goes to the base URI with an explicit favorite
        // = ? clause. For "dog" on the favorites page, the selection is "favorite = ? AND title
        // LIKE ?" with args {"1", "%dog%"}.
        if (!filter.isEmpty()) {
            selection = favorites() ? "favorite = ? AND title LIKE ?" : "title LIKE ?";
            selectionArgs = favorites() ? new String[]{"1", "%" + filter + "%"} : new String[]{"%" + filter + "%"};
        } else if (favorites()) {
            uri = uri.buildUpon().appendPath("favorite").build();
        }
        // The rows are sorted by title, so the index stored in the bundle is a position in this
        // order.
        titles.changeCursor(requireContext().getContentResolver().query(uri, JokeAdapter.PROJECTION, selection, selectionArgs, "title ASC"));
    }

    private void open(int position) {
        Cursor cursor = titles.getCursor();
        // Positions come from the list, which shows exactly this cursor's rows.
        cursor.moveToPosition(position);
        Bundle bundle = new Bundle();
        // The filter and the favorite flag let the receiver build the same query again, and index
        // and count locate the row within it.
        bundle.putString("com.solrara.pinoyjokes.jokes.filter", search.getText().toString());
        bundle.putBoolean("com.solrara.pinoyjokes.jokes.favorite", favorites());
        bundle.putInt("com.solrara.pinoyjokes.jokes.index", position);
        bundle.putInt("com.solrara.pinoyjokes.jokes.count", cursor.getCount());
        bundle.putInt("_id", cursor.getInt(0));
        // Column 4 is favorite: 1 means favorited, and any other value means not.
        bundle.putBoolean("favorite", cursor.getLong(4) == 1L);
        ((ActionListener) getActivity()).showInterstitialThenOpen(bundle);
    }
}
