/*
 * Stand-in for the AndroidX FragmentManager, over the platform one.
 */
package g0;

import android.app.Fragment;
import android.app.FragmentManager;

public final class B_2 {

    public final FragmentManager fragmentManager;

    public B_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment added under the tag, or null. */
    public Fragment D(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
