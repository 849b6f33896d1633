/*
 * Stand-in for the Play services Tasks SuccessContinuation used by onSuccessTask: turns the result
 * of a successful task into the next task.
 */
package com.google.android.gms.tasks;

public interface SuccessContinuation {

    /** The next task, made from the result of the successful one. */
    Task then(Object result) throws Exception;
}
