/*
 * Stand-in for the Play services Tasks Continuation used by continueWithTask: turns a finished
 * task into the next task.
 */
package com.google.android.gms.tasks;

/**
 * Raw types are used here, where the real interface is generic.
 */
public interface Continuation {

    /** The next task, made from the finished one (successful or not). */
    Task then(Task task) throws Exception;
}
