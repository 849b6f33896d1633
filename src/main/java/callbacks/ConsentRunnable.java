/*
 * Dispatches one consent result by id, and both cases load the activity's banner when ads may be
 * requested. The activity and the argument must have the types the id expects, or the casts throw
 * ClassCastException. Any other id throws IllegalStateException.
 */
package callbacks;

import android.app.Activity;

import com.google.android.ump.FormError;
import com.solrara.pinoyjokes.HomeActivity;
import com.solrara.pinoyjokes.JokeActivity;

import consent.ConsentCallback;
import consent.ConsentHelper;

/**
 * The consent callback of the activities: 5 for HomeActivity, which then hands the result on to
 * the caller's callback (argument), and 6 for JokeActivity, whose ConsentHelper is the argument.
 * Either loads the activity's banner once ads may be requested.
 */
public final class ConsentRunnable implements ConsentCallback {

    private final Activity activity;

    private final int id;

    private final Object argument;

    public ConsentRunnable(Activity activity, int id, Object argument) {
        this.activity = activity;
        this.id = id;
        this.argument = argument;
    }

    @Override
    public void consentGatheringComplete(FormError formError) {
        switch (id) {
            case 5:
                HomeActivity homeActivity = (HomeActivity) activity;
                // The banner load happens before the result is handed on to the wrapped callback.
                if (homeActivity.consentHelper.canRequestAds()) {
                    homeActivity.loadBannerAd();
                }
                ((ConsentCallback) argument).consentGatheringComplete(formError);
                return;
            case 6:
                // JokeActivity's consent state is read from the passed ConsentHelper, not from a
                // field of the activity.
                if (((ConsentHelper) argument).canRequestAds()) {
                    ((JokeActivity) activity).loadBannerAd();
                }
                return;
            default:
                throw new IllegalStateException("Unknown consent callback " + id);
        }
    }
}
