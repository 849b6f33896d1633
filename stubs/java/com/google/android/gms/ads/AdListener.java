/*
 * Stand-in for the Mobile Ads AdListener: told when a banner has loaded or failed to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(String message) {
    }
}
