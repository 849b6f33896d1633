/*
 * Wraps the ConsentInformation instance for one activity. gatherConsent runs gathering on that
 * activity and forwards its result to the given callback, and canRequestAds reports the current
 * answer.
 */
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

/**
 * Gathers the user's consent for an activity and tells whether ads may be requested.
 */
public final class ConsentHelper {

    private final Activity activity;

    private final ConsentInformation consentInformation;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
        consentInformation = ConsentInformation.getInstance(activity);
    }

    public void gatherConsent(ConsentCallback callback) {
        // The method reference adapts the callback to the listener type that gather takes.
        consentInformation.gather(activity, callback::consentGatheringComplete);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }
}
