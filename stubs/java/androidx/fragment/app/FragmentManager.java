/*
 * Stand-in for the AndroidX FragmentManager, over the platform one.
 */
package androidx.fragment.app;

import android.app.Fragment;

public final class FragmentManager {

    public final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment added under the tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
