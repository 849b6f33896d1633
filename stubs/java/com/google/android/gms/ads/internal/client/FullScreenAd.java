/*
 * Stand-in for the Mobile Ads full-screen ad behind an interstitial or app-open ad: shows a plain
 * full-screen placeholder with the word "Ad"; a tap or Back closes it, and the callback is told.
 */
package com.google.android.gms.ads.internal.client;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.TextView;

public final class FullScreenAd {

    private FullScreenContentCallbackWrapper callback;

    /** Sets the callback told of the dismissal; a remote call in the real SDK, so it may throw. */
    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setTextSize(48);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(0xFF37474F);
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(content);
        dialog.setOnDismissListener(closed -> {
            if (callback != null) {
                callback.dismissed();
            }
        });
        dialog.show();
    }
}
