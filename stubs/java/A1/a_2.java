/*
 * Stand-in for the Mobile Ads InterstitialAd: no network; a load with an ad unit id succeeds on the
 * main thread, and the ad shows as a plain full-screen placeholder.
 */
package A1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Q8;

import q1.d_2;

public abstract class a_2 {

    /** Loads an interstitial and tells the callback on the main thread. */
    public static void a(Context context, String adUnitId, d_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id.");
            } else {
                callback.onAdLoaded(new Q8());
            }
        });
    }

    /** Shows the ad over the activity. */
    public abstract void b(Activity activity);
}
