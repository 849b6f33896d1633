/*
 * Implemented by the activity that hosts JokeListFragment, which casts to it.
 */
package listeners;

import android.os.Bundle;

/**
 * Takes a joke picked on the home screen, described by the bundle, and opens it.
 */
public interface ActionListener {

    void showInterstitialThenOpen(Bundle bundle);
}
