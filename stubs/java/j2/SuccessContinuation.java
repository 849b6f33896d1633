/*
 * Stand-in for the Play services Tasks SuccessContinuation used by onSuccessTask: turns the result
 * of a successful task into the next task.
 */
package j2;

public interface SuccessContinuation {

    /** The next task, made from the result of the successful one. */
    p_2 then(Object result) throws Exception;
}
