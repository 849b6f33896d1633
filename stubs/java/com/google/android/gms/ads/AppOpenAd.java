/*
 * Stand-in for the Mobile Ads AppOpenAd: no network; a load with an ad unit id succeeds on the main
 * thread, and the ad shows as a plain full-screen placeholder.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.FullScreenAd;
import com.google.android.gms.ads.internal.client.FullScreenContentCallbackWrapper;
import com.google.android.gms.internal.ads.AdsLog;

public final class AppOpenAd {

    /** Told when an app-open ad has loaded or failed to. */
    public abstract static class LoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(String message) {
        }
    }

    private final FullScreenAd ad = new FullScreenAd();

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        // No request is made, so any non-empty ad unit id loads; the real failure callback gets a
        // LoadAdError, not a String.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id.");
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        try {
            ad.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(callback));
        } catch (RemoteException e) {
            AdsLog.warn("#007 Could not call remote method.", e);
        }
    }

    public void show(Activity activity) {
        ad.show(activity);
    }
}
