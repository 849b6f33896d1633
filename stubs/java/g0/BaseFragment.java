/*
 * Stand-in for the AndroidX Fragment base, over the platform fragment.
 */
package g0;

import android.app.Fragment;
import android.content.Context;

public class BaseFragment extends Fragment {

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        z(context);
    }

    /** Called when the fragment is attached to its context. */
    public void z(Context context) {
    }

    /** The context, which must be attached. */
    public final Context T() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** A string resource. */
    public final String v(int resId) {
        return getString(resId);
    }
}
