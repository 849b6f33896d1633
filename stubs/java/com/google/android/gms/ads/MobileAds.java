/*
 * Stand-in for Mobile Ads initialization: nothing to set up here, so it only tells the listener on
 * the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    private MobileAds() {
    }

    /** Initializes the ads SDK. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Nothing is initialized; the listener is only posted to the main thread.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
