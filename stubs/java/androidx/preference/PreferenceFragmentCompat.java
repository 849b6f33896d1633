/*
 * Stand-in for the AndroidX PreferenceFragmentCompat: shows the manager's current screen as a list
 * of title and summary rows; a click on a ListPreference row offers its entries in a dialog.
 */
package androidx.preference;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.BaseFragment;

public abstract class PreferenceFragmentCompat extends BaseFragment {

    /** The preference manager, created in onCreate. */
    public PreferenceManager mPreferenceManager;

    /** True once a screen has been set. */
    public boolean mHavePrefs;

    /** True once the view has been created. */
    public boolean mInitDone;

    /** Binds the current screen into the list. */
    public static final int MSG_BIND_PREFERENCES = 1;

    /** Handles MSG_BIND_PREFERENCES. */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_BIND_PREFERENCES) {
                bind();
            }
        }
    };

    private ListView list;
    private ArrayAdapter<Preference> adapter;

    /** Sets the screen to show, the one named by rootKey or the root screen when it is null. */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(requireContext());
        // Always passes a null root key, where AndroidX reads it from the arguments and also
        // passes the saved state.
        onCreatePreferences(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(requireContext());
        list.setOnItemClickListener((parent, view, position, id) -> {
            Preference preference = adapter.getItem(position);
            if (preference instanceof ListPreference) {
                showEntries((ListPreference) preference);
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitDone = true;
        if (mHavePrefs && !mHandler.hasMessages(MSG_BIND_PREFERENCES)) {
            mHandler.obtainMessage(MSG_BIND_PREFERENCES).sendToTarget();
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeMessages(MSG_BIND_PREFERENCES);
        mInitDone = false;
        list = null;
        super.onDestroyView();
    }

    private void bind() {
        // Rows are plain two-line list items with title and summary, not the preference layouts
        // AndroidX binds into a RecyclerView.
        adapter = new ArrayAdapter<Preference>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, mPreferenceManager.mPreferenceScreen.children) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Preference preference = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(preference.title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(preference.getSummary());
                return row;
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * Offers the entries in a plain AlertDialog, where AndroidX shows a
     * ListPreferenceDialogFragmentCompat; clicks on other preferences do nothing here.
     */
    private void showEntries(ListPreference preference) {
        new AlertDialog.Builder(requireContext())
                .setTitle(preference.title)
                .setSingleChoiceItems(preference.entries, preference.valueIndex(), (dialog, which) -> {
                    preference.pick(preference.entryValues[which].toString());
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .show();
    }
}
