/*
 * Stand-in for the Play services TaskOnStopCallback: keeps completion listeners bound to an
 * activity and cancels them when its lifecycle fragment stops.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

import java.util.ArrayList;
import java.util.List;

public final class TaskOnStopCallback extends LifecycleCallback {

    private final List<OnCompleteCompletionListener> listeners = new ArrayList<>();

    /** Registers itself with the fragment under "TaskOnStopCallback". */
    public TaskOnStopCallback(SupportLifecycleFragmentImpl fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    /** Keeps a listener, to cancel on stop. */
    public void add(OnCompleteCompletionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void onStop() {
        synchronized (listeners) {
            for (OnCompleteCompletionListener listener : listeners) {
                listener.cancel();
            }
            listeners.clear();
        }
    }
}
