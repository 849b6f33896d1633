/*
 * Load callback for the home screen's interstitial. A successful load stores the ad in the
 * activity's interstitialAd field and overwrites any earlier one; nothing else happens here.
 */
package ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
