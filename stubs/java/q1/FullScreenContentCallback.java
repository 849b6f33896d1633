/*
 * Stand-in for the Mobile Ads FullScreenContentCallback: told when a full-screen ad is dismissed.
 */
package q1;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
