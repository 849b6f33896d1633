/*
 * Stand-in for the AndroidX DialogFragment, over the platform one.
 */
package g0;

import android.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /** Shows the dialog, added to the manager under the tag. */
    public final void c0(B_2 manager, String tag) {
        show(manager.fragmentManager, tag);
    }
}
