/*
 * When the top ad loads, the container is emptied and the activity's topAd view added, so repeated
 * loads never leave the ad in the container twice.
 */
package ui;

import com.google.android.gms.ads.AdListener;
import com.solrara.pinoyjokes.JokeActivity;

/**
 * Puts the joke screen's top ad into its container once the ad has loaded.
 */
public final class TopAdListener extends AdListener {

    private final JokeActivity activity;

    /** The id names the listener's role; 0, the top ad, is the only one. */
    public TopAdListener(JokeActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.topAdContainer.removeAllViews();
        activity.topAdContainer.addView(activity.topAd);
    }
}
