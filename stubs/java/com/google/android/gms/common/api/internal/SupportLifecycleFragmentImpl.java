/*
 * Stand-in for the Play services SupportLifecycleFragmentImpl: a view-less fragment that keeps
 * lifecycle callbacks by name for its activity and tells them when it stops.
 */
package com.google.android.gms.common.api.internal;

import androidx.fragment.app.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class SupportLifecycleFragmentImpl extends BaseFragment {

    /** Activity -> WeakReference of its fragment. */
    public static final WeakHashMap fragmentByActivity = new WeakHashMap();

    /** Set once the fragment is being destroyed; a new one is needed then. */
    public boolean destroyed;

    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    /** The callback registered under the name, or null. */
    public <T extends LifecycleCallback> T getCallbackOrNull(Class<T> type, String name) {
        synchronized (callbacks) {
            return type.cast(callbacks.get(name));
        }
    }

    /** Registers a callback under the name. */
    public void addCallback(String name, LifecycleCallback callback) {
        synchronized (callbacks) {
            callbacks.put(name, callback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleCallback[] current;
        synchronized (callbacks) {
            // Only onStop is passed on to callbacks; the real fragment also passes on its other
            // lifecycle events.
            current = callbacks.values().toArray(new LifecycleCallback[0]);
        }
        for (LifecycleCallback callback : current) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
