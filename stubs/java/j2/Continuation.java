/*
 * Stand-in for the Play services Tasks Continuation used by continueWithTask: turns a finished
 * task into the next task.
 */
package j2;

public interface Continuation {

    /** The next task, made from the finished one (successful or not). */
    p_2 then(p_2 task) throws Exception;
}
