/*
 * Stand-in for the Play services Tasks listener queue (TaskCompletionListenerQueue): the completion
 * listeners of one task, each told once when the queue is flushed after the task has finished.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {

    private final ArrayDeque<OnCompleteCompletionListener> listeners = new ArrayDeque<>();

    /** Adds a listener; it is told on the next flush. */
    public void add(OnCompleteCompletionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** Tells every queued listener that the task has finished, and empties the queue. */
    void flush(Task task) {
        while (true) {
            OnCompleteCompletionListener listener;
            synchronized (listeners) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.dispatch(task);
        }
    }
}
