/*
 * Stand-in for the AndroidX Fragment base, over the platform fragment.
 */
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;

public class BaseFragment extends Fragment {

    /** The context, which must be attached. */
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
