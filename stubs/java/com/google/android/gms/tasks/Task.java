/*
 * Stand-in for the Play services Task: a result or a failure that arrives once, with
 * continuations and completion listeners told when it does.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class Task {

    /**
     * The completion listeners, told when the task finishes (or on flushIfComplete() if it already
     * has).
     */
    public final ListenerQueue listenerQueue = new ListenerQueue();

    private final Object lock = new Object();

    private boolean complete;

    private Object result;

    private Exception exception;

    /** A task already finished with the result. */
    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The result; null until the task has finished successfully. */
    public Object getResult() {
        // Gives null before completion or after a failure, where the real getResult throws
        // IllegalStateException or RuntimeExecutionException.
        synchronized (lock) {
            return result;
        }
    }

    /** The failure, or null. */
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    void setResult(Object value) {
        synchronized (lock) {
            // A second completion overwrites the first here, where the real task refuses it with
            // an exception.
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    void setException(Exception value) {
        synchronized (lock) {
            complete = true;
            exception = value;
        }
        listenerQueue.flush(this);
    }

    /** Tells the queued listeners if the task has already finished. */
    public void flushIfComplete() {
        if (isComplete()) {
            listenerQueue.flush(this);
        }
    }

    /** continueWithTask: once this task finishes, the continuation makes the next one on the executor. */
    public Task continueWithTask(Executor executor, Continuation continuation) {
        Task next = new Task();
        listenerQueue.add(new OnCompleteCompletionListener(executor, task -> {
            Task produced;
            try {
                produced = continuation.then(task);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            next.completeFrom(produced);
        }));
        flushIfComplete();
        return next;
    }

    /**
     * onSuccessTask: like continueWithTask, but only on success; a failure passes through to the
     * next task.
     */
    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        return continueWithTask(executor, task -> {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return continuation.then(task.getResult());
        });
    }

    /** Finishes this task the way the other one finishes. */
    private void completeFrom(Task other) {
        other.listenerQueue.add(new OnCompleteCompletionListener(Runnable::run, task -> {
            if (task.isSuccessful()) {
                setResult(task.getResult());
            } else {
                setException(task.getException());
            }
        }));
        other.flushIfComplete();
    }
}
