/*
 * Stand-in for the Mobile Ads InterstitialAd: no network; a load with an ad unit id succeeds on the
 * main thread, and the ad shows as a plain full-screen placeholder.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

public abstract class InterstitialAd {

    /** Loads an interstitial and tells the callback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // No request is made, so any non-empty ad unit id loads; the real failure callback gets a
        // LoadAdError, not a String.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id.");
            } else {
                callback.onAdLoaded(new InterstitialAdImpl());
            }
        });
    }

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);
}
