/*
 * Stand-in for the AndroidX fragment transaction (BackStackRecord), over the platform one.
 */
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Wraps a platform transaction instead of extending FragmentTransaction as AndroidX's
 * BackStackRecord does.
 */
public final class BackStackRecord {

    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.fragmentManager.beginTransaction();
    }

    /** Adds (op 1) or replaces (op 2) a fragment in the container; container 0 adds it without a view. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else if (containerId == 0) {
            transaction.add(fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits the transaction. */
    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
