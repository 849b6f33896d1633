/*
 * Robolectric tests of the application object: how app opens are counted and stored, how the saved
 * theme is applied at start, and when the app-open ad is shown and hidden. Each test works on the
 * app Robolectric created, whose onCreate has already run once.
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final PinoyJokesApp app = (PinoyJokesApp) RuntimeEnvironment.getApplication();

    @After
    public void followTheSystemAgain() {
        AppCompatDelegate.applyTheme(null);
    }

    private int storedOpens() {
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).getInt("com.solrara.pinoyjokes.app.open", 0);
    }

    @Test
    public void startsAreCountedUntilTheFifth() {
        assertTrue(ShadowLog.getLogsForTag("MultiDex").stream().anyMatch(log -> log.msg.startsWith("VM has multidex support")));
        // The launch done by Robolectric is the first counted open.
        assertEquals(1, storedOpens());
        // Opens two to four raise the stored count and keep the flag off.
        for (int open = 2; open <= 4; open++) {
            app.onCreate();
            assertEquals(open, storedOpens());
            assertFalse(app.appOpenCountReached);
        }
        // The fifth open sets the flag, and the stored count stays at 4, not 5.
        app.onCreate();
        assertTrue(app.appOpenCountReached);
        assertEquals(4, storedOpens());
    }

    @Test
    public void storedThemeIsAppliedAtStart() {
        // Nothing is stored at first, so no night mode is set.
        assertEquals(Configuration.UI_MODE_NIGHT_UNDEFINED, AppCompatDelegate.nightMode());
        // commit writes synchronously, so the next onCreate reads "dark".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.settings_list_key), "dark").commit();
        app.onCreate();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, AppCompatDelegate.nightMode());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The activity's own configuration also reports night mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackAfterTheFifthOpen() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Settle.idle();
        assertSame(home.get(), app.currentActivity);
        assertTrue(app.adsInitialized.get());
        assertEquals(1, ShadowLog.getLogsForTag("AdsInitListener").size());
        // A stop and restart brings the app back to the foreground; with the open count not
        // reached, no ad appears.
        home.pause().stop();
        home.restart().resume();
        Settle.idle();
        assertFalse(app.appOpenAdManager.isShowingAd());

        // Forces the open-count gate open, so the next foreground event loads and shows an ad.
        app.appOpenCountReached = true;
        home.pause().stop();
        home.restart().resume();
        Settle.until(() -> app.appOpenAdManager.isShowingAd());
        // The shown ad is the most recent dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        // Starting another activity while the ad is up leaves the tracked activity unchanged.
        Robolectric.buildActivity(JokeActivity.class).setup();
        assertSame(home.get(), app.currentActivity);
        // Dismissing the ad clears the showing flag.
        ad.dismiss();
        Settle.idle();
        assertFalse(app.appOpenAdManager.isShowingAd());
    }
}
