/*
 * Stand-in for the Play services LifecycleCallback: a callback kept by the lifecycle fragment
 * (SupportLifecycleFragmentImpl) and told when it stops.
 */
package com.google.android.gms.common.api.internal;

/**
 * Only onStop exists here; the real class has other lifecycle hooks as well.
 */
public abstract class LifecycleCallback {

    /** Called when the fragment, and so its activity, stops. */
    public void onStop() {
    }
}
