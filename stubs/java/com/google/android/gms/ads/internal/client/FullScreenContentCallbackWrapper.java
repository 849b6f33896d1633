/*
 * Stand-in for the Mobile Ads wrapper that carries a FullScreenContentCallback to the ad.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentCallbackWrapper {

    private final FullScreenContentCallback callback;

    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    void dismissed() {
        callback.onAdDismissedFullScreenContent();
    }
}
