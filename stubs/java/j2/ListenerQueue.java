/*
 * Stand-in for the Play services Tasks listener queue (TaskCompletionListenerQueue): the completion
 * listeners of one task, each told once when the queue is flushed after the task has finished.
 */
package j2;

import java.util.ArrayDeque;

public final class ListenerQueue {

    private final ArrayDeque<l_2> listeners = new ArrayDeque<>();

    /** Adds a listener; it is told on the next flush. */
    public void g(l_2 listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** Tells every queued listener that the task has finished, and empties the queue. */
    void flush(p_2 task) {
        while (true) {
            l_2 listener;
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
