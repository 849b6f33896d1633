/*
 * Stand-in for the Mobile Ads FullScreenContentCallback: told when a full-screen ad is dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * The real class also has callbacks for showing, failing to show, clicks and impressions.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
