/*
 * Stand-in for the Mobile Ads AdView (banner): no network; once loaded it shows a plain solid
 * placeholder with the word "Ad" at its ad size, and tells its listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdSize adSize;

    private String adUnitId;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Loads an ad: an ad unit id and size are needed. */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            // A missing id or size goes to the listener as a failure here, where the real AdView
            // throws IllegalStateException from loadAd.
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad("No ad unit id or ad size.");
                }
                return;
            }
            setText("Ad");
            setTextColor(Color.BLACK);
            setBackgroundColor(0xFFFFC107);
            setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Destroys the ad. */
    public void destroy() {
        // Only drops a pending load, unlike the real destroy, which also releases the ad.
        handler.removeCallbacksAndMessages(null);
    }

    /** Pauses the ad. */
    public void pause() {
    }

    /** Resumes the ad. */
    public void resume() {
    }
}
