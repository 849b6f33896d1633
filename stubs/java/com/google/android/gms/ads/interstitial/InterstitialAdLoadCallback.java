/*
 * Stand-in for the Mobile Ads InterstitialAdLoadCallback: told when an interstitial has loaded or
 * failed to.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    /**
     * The real SDK passes a LoadAdError here.
     */
    public void onAdFailedToLoad(String message) {
    }
}
