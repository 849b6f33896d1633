/*
 * Each call to showAdIfAvailable loads a fresh app-open ad and shows it as soon as it arrives, so
 * nothing is kept between calls. Two flags stop calls from overlapping: isLoadingAd covers the
 * load, and isShowingAd covers the time from show to dismissal.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AppOpenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.solrara.pinoyjokes.PinoyJokesApp;

/**
 * Loads and shows an app-open ad when the app comes to the foreground, once the app has been
 * opened often enough and ads may be requested. isShowingAd() tells whether one is showing.
 */
public final class AppOpenAdManager {

    private static final String AD_UNIT_ID = "app-open-ad-unit";

    private final PinoyJokesApp app;

    private boolean isLoadingAd;

    private boolean isShowingAd;

    public AppOpenAdManager(PinoyJokesApp app) {
        this.app = app;
    }

    public boolean isShowingAd() {
        return isShowingAd;
    }

    public void showAdIfAvailable(Activity activity) {
        // Any one of these skips the request: a load already in flight, an ad on screen, too few
        // app opens, no consent manager, or no consent for ads.
        if (isLoadingAd || isShowingAd || !app.appOpenCountReached
                || app.consentManager == null || !app.consentManager.canRequestAds()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(app, AD_UNIT_ID, new AdRequest(new AdRequestData(15)), new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isShowingAd = false;
                    }
                });
                // Set before show so that a foreground event during the ad sees it as showing; the
                // dismissal callback above clears it.
                isShowingAd = true;
                // The ad goes on the activity that was passed in when the load began.
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(String message) {
                // Clearing the flag lets the next foreground event start a new load.
                isLoadingAd = false;
            }
        });
    }
}
