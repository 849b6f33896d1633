/*
 * Stand-in for the Play services Tasks OnCompleteListener: told when a task has finished.
 */
package j2;

public interface OnCompleteListener {

    void onComplete(p_2 task);
}
