/*
 * Stand-in for the Mobile Ads AppOpenAd: no network; a load with an ad unit id succeeds on the main
 * thread, and the ad shows as a plain full-screen placeholder.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import q1.FullScreenContentCallback;
import q1.d_2;
import x1.J;
import x1.s_2;

public final class AppOpenAd {

    /** Told when an app-open ad has loaded or failed to. */
    public abstract static class LoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(String message) {
        }
    }

    private final J ad = new J();

    public static void load(Context context, String adUnitId, d_2 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id.");
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        ad.H0(new s_2(callback));
    }

    public void show(Activity activity) {
        ad.show(activity);
    }
}
