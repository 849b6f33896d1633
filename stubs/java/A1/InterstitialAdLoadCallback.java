/*
 * Stand-in for the Mobile Ads InterstitialAdLoadCallback: told when an interstitial has loaded or
 * failed to.
 */
package A1;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(String message) {
    }
}
