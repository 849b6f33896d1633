/*
 * Stand-in for the Mobile Ads wrapper that carries a FullScreenContentCallback to the ad.
 */
package x1;

import q1.FullScreenContentCallback;

public final class s_2 {

    private final FullScreenContentCallback callback;

    public s_2(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    void dismissed() {
        callback.onAdDismissedFullScreenContent();
    }
}
