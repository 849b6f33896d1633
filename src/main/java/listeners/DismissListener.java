/*
 * Implemented by HomeActivity; InterstitialDismissListener calls it after the dismissal.
 */
package listeners;

import android.os.Bundle;

/**
 * Opens the jokes described by the bundle once an interstitial ad has been dismissed.
 */
public interface DismissListener {

    void openJokes(Bundle bundle);
}
