/*
 * Stand-in for the AndroidX DialogFragment, over the platform one.
 */
package androidx.fragment.app;

import android.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /** Shows the dialog, added to the manager under the tag. */
    public final void show(FragmentManager manager, String tag) {
        show(manager.fragmentManager, tag);
    }
}
