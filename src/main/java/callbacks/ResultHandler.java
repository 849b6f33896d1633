/*
 * The id given at construction fixes each instance to one role. Every interface method checks the
 * id and throws IllegalStateException when it is called in a role the id doesn't have, so an
 * instance built for one role can't quietly stand in for another.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;

import consent.ConsentCallback;

/**
 * Small callbacks picked by id: 2 = the success continuation after the Remote Config fetch (a done
 * task with no result), 11 = the home screen's consent callback (logs a form error), 12 = the
 * completion listener of the fetch-and-activate task (logs the outcome).
 */
public final class ResultHandler implements ConsentCallback, SuccessContinuation, OnCompleteListener {

    private static final String TAG = "ResultHandler";

    private final int id;

    public ResultHandler(int id) {
        this.id = id;
    }

    @Override
    public Task then(Object result) {
        switch (id) {
            case 2:
                // Returns a task that is already complete with a null result, so the chain goes on
                // without further work.
                return Task.forResult(null);
            default:
                throw new IllegalStateException("ResultHandler " + id + " is not a success continuation");
        }
    }

    @Override
    public void consentGatheringComplete(FormError formError) {
        switch (id) {
            case 11:
                // A null error means gathering finished without one, so nothing is logged.
                if (formError != null) {
                    Log.w(TAG, formError.getMessage());
                }
                return;
            default:
                throw new IllegalStateException("ResultHandler " + id + " is not a consent callback");
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (id) {
            case 12:
                // On success the task's result is logged as it is; on failure its exception is
                // logged along with the message.
                if (task.isSuccessful()) {
                    Log.d(TAG, "Config params updated: " + task.getResult());
                } else {
                    Log.d(TAG, "Fetch failed", task.getException());
                }
                return;
            default:
                throw new IllegalStateException("ResultHandler " + id + " is not a completion listener");
        }
    }
}
