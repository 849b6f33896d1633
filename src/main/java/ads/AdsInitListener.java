/*
 * Logs a debug line under the AdsInitListener tag when ads initialization completes; AppTest
 * expects exactly one such line.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnInitializationCompleteListener;

/**
 * Logs that the Mobile Ads SDK has finished initializing.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete() {
        Log.d("AdsInitListener", "Mobile Ads initialized");
    }
}
