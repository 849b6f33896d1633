/*
 * Holds the picked joke's bundle until the interstitial is dismissed, then hands it unchanged to
 * the activity's openJokes.
 */
package ui;

import android.os.Bundle;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrara.pinoyjokes.HomeActivity;

import listeners.DismissListener;

/**
 * Opens the picked jokes once the interstitial shown before them is dismissed.
 */
public final class InterstitialDismissListener extends FullScreenContentCallback {

    private final DismissListener listener;

    private final Bundle bundle;

    public InterstitialDismissListener(HomeActivity activity, Bundle bundle) {
        // The activity is stored as a DismissListener, so HomeActivity must implement that
        // interface.
        this.listener = activity;
        this.bundle = bundle;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        listener.openJokes(bundle);
    }
}
