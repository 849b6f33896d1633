/*
 * Stand-in for the Play services Task: a result or a failure that arrives once, with
 * continuations and completion listeners told when it does.
 */
package j2;

import java.util.concurrent.Executor;

public final class p_2 {

    /** The completion listeners, told when the task finishes (or on o() if it already has). */
    public final ListenerQueue b = new ListenerQueue();

    private final Object lock = new Object();

    private boolean complete;

    private Object result;

    private Exception exception;

    /** A task already finished with the result. */
    public static p_2 forResult(Object result) {
        p_2 task = new p_2();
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
            complete = true;
            result = value;
        }
        b.flush(this);
    }

    void setException(Exception value) {
        synchronized (lock) {
            complete = true;
            exception = value;
        }
        b.flush(this);
    }

    /** Tells the queued listeners if the task has already finished. */
    public void o() {
        if (isComplete()) {
            b.flush(this);
        }
    }

    /** continueWithTask: once this task finishes, the continuation makes the next one on the executor. */
    public p_2 e(Executor executor, Continuation continuation) {
        p_2 next = new p_2();
        b.g(new l_2(executor, task -> {
            p_2 produced;
            try {
                produced = continuation.then(task);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            next.completeFrom(produced);
        }));
        o();
        return next;
    }

    /** onSuccessTask: like e, but only on success; a failure passes through to the next task. */
    public p_2 j(Executor executor, SuccessContinuation continuation) {
        return e(executor, task -> {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return continuation.then(task.getResult());
        });
    }

    /** Finishes this task the way the other one finishes. */
    private void completeFrom(p_2 other) {
        other.b.g(new l_2(Runnable::run, task -> {
            if (task.isSuccessful()) {
                setResult(task.getResult());
            } else {
                setException(task.getException());
            }
        }));
        other.o();
    }
}
