/*
 * Stand-in for the AndroidX PreferenceFragmentCompat: shows the manager's current screen as a list
 * of title and summary rows; a click on a ListPreference row offers its entries in a dialog.
 */
package o0;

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

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import androidx.fragment.app.BaseFragment;

public abstract class r_2 extends BaseFragment {

    /** The preference manager, created in onCreate. */
    public w_2 i0;

    /** True once a screen has been set. */
    public boolean k0;

    /** True once the view has been created. */
    public boolean l0;

    /** Message 1 binds the current screen into the list. */
    public final Handler n0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bind();
            }
        }
    };

    private ListView list;
    private ArrayAdapter<Preference> adapter;

    /** Sets the screen to show, the one named by rootKey or the root screen when it is null. */
    public abstract void a0(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i0 = new w_2(requireContext());
        a0(null);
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
        l0 = true;
        if (k0 && !n0.hasMessages(1)) {
            n0.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onDestroyView() {
        n0.removeMessages(1);
        l0 = false;
        list = null;
        super.onDestroyView();
    }

    private void bind() {
        adapter = new ArrayAdapter<Preference>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, i0.g.children) {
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
