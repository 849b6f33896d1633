/*
 * Stand-in for the Play services Tasks OnCompleteListener: told when a task has finished.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener {

    void onComplete(Task task);
}
