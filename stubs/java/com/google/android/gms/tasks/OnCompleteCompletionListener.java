/*
 * Stand-in for the Play services Tasks completion listener entry: runs an OnCompleteListener
 * on its executor when the task finishes, unless it was cancelled first.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class OnCompleteCompletionListener {

    private final Executor executor;

    private volatile OnCompleteListener listener;

    public OnCompleteCompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Runs the listener on the executor with the finished task, unless cancelled. */
    void dispatch(Task task) {
        if (listener == null) {
            return;
        }
        executor.execute(() -> {
            OnCompleteListener current = listener;
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    /** Turns the listener off: it is not called after this. */
    public void cancel() {
        listener = null;
    }
}
