package ui;

import A1.InterstitialAdLoadCallback;
import A1.a_2;

import com.solrara.pinoyjokes.HomeActivity;

/**
 * Keeps the loaded interstitial in the home activity; after a failure it stays null.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    private final HomeActivity activity;

    public InterstitialLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
