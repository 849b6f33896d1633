/*
 * Stand-in for the Mobile Ads interstitial implementation: its full-screen ad is fullScreenAd.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.internal.client.FullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdImpl extends InterstitialAd {

    public final FullScreenAd fullScreenAd = new FullScreenAd();

    @Override
    public void show(Activity activity) {
        fullScreenAd.show(activity);
    }
}
