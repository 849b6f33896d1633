/*
 * Each time the observed lifecycle owner starts, asks the app's AppOpenAdManager to show an
 * app-open ad over the activity the app currently tracks.
 */
package ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.solrara.pinoyjokes.PinoyJokesApp;

/**
 * Shows an app-open ad on the current activity each time the app comes to the foreground.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {

    private final PinoyJokesApp app;

    public AppLifecycleObserver(PinoyJokesApp app) {
        this.app = app;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // With no tracked activity there is nothing to show the ad on, so the call is skipped, not
        // deferred.
        if (app.currentActivity != null) {
            app.appOpenAdManager.showAdIfAvailable(app.currentActivity);
        }
    }
}
