/*
 * Adapter that starts with no cursor and inflates a joke_page view for each row, filling it from
 * the current cursor by column index.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.solrara.pinoyjokes.R;

/**
 * Makes one joke page a row: title, author and the content rendered as HTML.
 */
public final class JokeAdapter extends CursorAdapter {

    /** Columns: 0 _id, 1 author, 2 title, 3 content (HTML), 4 favorite. */
    public static final String[] PROJECTION = {"_id", "author", "title", "content", "favorite"};

    public JokeAdapter(Context context) {
        super(context, null, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // JokePagerAdapter adds the page to its container itself, so the view must not be attached
        // here.
        return LayoutInflater.from(context).inflate(R.layout.joke_page, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.joke_title)).setText(cursor.getString(2));
        ((TextView) view.findViewById(R.id.joke_author)).setText(cursor.getString(1));
        ((TextView) view.findViewById(R.id.joke_content)).setText(Html.fromHtml(cursor.getString(3)));
    }
}
