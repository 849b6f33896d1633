/*
 * Drives HomeActivity under Robolectric through its launch, search, tabs, interstitial,
 * release-notes dialog, menu and consent paths. Each test checks the intents the activity starts,
 * the views it fills and the dialogs it shows. Every test builds a fresh activity with startHome,
 * which runs setup and then lets pending main-looper and background work land through Settle.idle.
 * Ad tests first call activateRemoteConfig, so that a throwaway home screen has fetched and
 * activated Remote Config before the activity under test is built.
 * ConsentInformation.nextFormError is shared static state: one test sets it, and it is cleared
 * after every test.
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import data.JokeContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void clearConsentError() {
        // The field is static, so without this reset an error set by one test could reach the
        // tests that run after it.
        ConsentInformation.nextFormError = null;
    }

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets work the activity started in the background post to the main looper before the
        // caller asserts.
        Settle.idle();
        return home;
    }

    /** Clicks a title and returns the screen it opens, closing an interstitial shown first. */
    private static Intent open(HomeActivity home, int position) {
        // A null view and id 0 still reach the list's item listener at this position.
        list(home).performItemClick(null, position, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // When no activity was started, the click showed an interstitial instead. Dismissing it
        // and idling lets the joke screen start, so callers get the intent either way.
        if (opened == null) {
            ShadowDialog.getLatestDialog().dismiss();
            Settle.idle();
            opened = shadowOf(home).getNextStartedActivity();
        }
        return opened;
    }

    private static ListView list(HomeActivity home) {
        return home.findViewById(R.id.list);
    }

    /** Runs the Remote Config fetch once, so that the next screens start with its values active. */
    private static void activateRemoteConfig() {
        startHome();
        // Polls until the flag reads true, which holds only after the fetch and its activation
        // have finished. The home screen started here is not kept.
        Settle.until(() -> FirebaseRemoteConfig.getInstance().getBoolean("admob_show_interstitial_ad"));
    }

    @Test
    public void launchScreenOpensHomeWithToolbarTabsAndList() {
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        // The launch screen starts home and finishes itself during setup, so the started intent is
        // already there.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(home.getString(R.string.app_name), home.getActionBar().getTitle());
        ViewGroup tabs = home.findViewById(R.id.tabs);
        assertEquals("All jokes", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Favorites", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Without search text the list holds the full 249 rows, and the filtered counts below are
        // compared against this.
        assertEquals(249, list(home).getCount());
    }

    @Test
    public void searchNarrowsTheListAndAClickOpensTheJoke() {
        HomeActivity home = startHome();
        ((EditText) home.findViewById(R.id.search)).setText("dog");
        ListView list = list(home);
        // The count has already changed right after setText: more than one match, but fewer than
        // all 249.
        assertTrue(list.getCount() > 1 && list.getCount() < 249);
        // Position 1 is opened so that the index extra can be told apart from 0.
        Intent opened = open(home, 1);
        assertEquals(JokeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("dog", opened.getStringExtra("com.solrara.pinoyjokes.jokes.filter"));
        assertEquals(1, opened.getIntExtra("com.solrara.pinoyjokes.jokes.index", -1));
        assertEquals(list.getCount(), opened.getIntExtra("com.solrara.pinoyjokes.jokes.count", -1));
        // The default is true, so a missing extra fails the check instead of passing by default.
        assertFalse(opened.getBooleanExtra("com.solrara.pinoyjokes.jokes.favorite", true));

        ((EditText) home.findViewById(R.id.search)).setText("no such joke title");
        // Text that matches nothing empties the list instead of leaving the previous results.
        assertEquals(0, list.getCount());
    }

    @Test
    public void favoritesTabListsFavoritesWhenItComesBack() {
        HomeActivity home = startHome();
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(1).performClick();
        Settle.idle();
        // No row starts as a favorite, so the favorites tab is empty at first.
        assertEquals(0, list(home).getCount());

        ContentValues favorite = new ContentValues();
        favorite.put("favorite", 1L);
        // Marks the row with _id 5 directly through the content provider, without going through
        // the UI.
        home.getContentResolver().update(JokeContract.CONTENT_URI, favorite, "_id = ?", new String[]{"5"});
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0).performClick();
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Tapping All jokes and then Favorites again makes the tab list its rows again, now with
        // the one favorite.
        Settle.idle();
        assertEquals(1, list(home).getCount());
        Intent opened = open(home, 0);
        assertTrue(opened.getBooleanExtra("com.solrara.pinoyjokes.jokes.favorite", false));
        // Besides the favorites-tab flag, the intent carries the row's own favorite and _id
        // columns, here true and 5.
        assertTrue(opened.getBooleanExtra("favorite", false));
        assertEquals(5, opened.getIntExtra("_id", 0));
    }

    @Test
    public void loadedInterstitialIsShownBeforeTheJokeOpens() {
        activateRemoteConfig();
        HomeActivity home = startHome();
        // The interstitial is loaded only because activateRemoteConfig ran first.
        assertNotNull(home.interstitialAd);
        list(home).performItemClick(null, 0, 0);

        // The click shows the ad first, so no activity has started yet.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the ad is what continues on to the joke screen.
        ad.dismiss();
        Settle.idle();
        assertEquals(JokeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void releaseNotesShowOnceAfterAnUpdate() {
        HomeActivity home = startHome();
        // The stored version is absent and reads as 0, so the first start shows the notes.
        AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notes.isShowing());
        assertEquals(home.getString(R.string.appsettings_release_notes_title), shadowOf(notes).getTitle().toString());
        notes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Settle.idle();
        // The positive button stores version 1 under this key, in the preferences named after the
        // app.
        assertEquals(1, home.getSharedPreferences(home.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt("com.solrara.pinoyjokes.app.version", 0));

        // Reset forgets the earlier dialog, so the null below proves that the second start showed
        // none once version 1 was stored.
        ShadowAlertDialog.reset();
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuActionsOpenTheirScreens() {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.action_about);
        Settle.idle();
        // The About dialog fragment is found by its title, used as its tag, and its message
        // carries version 1.0.
        DialogFragment about = (DialogFragment) home.getFragmentManager().findFragmentByTag(home.getString(R.string.aboutdlg_title));
        assertTrue(shadowOf((AlertDialog) about.getDialog()).getMessage().toString().contains("Version 1.0"));

        shadowOf(home).clickMenuItem(R.id.action_contact_us);
        // Contact us wraps a SENDTO mail intent in a chooser, and the mail body includes the app
        // version.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));

        shadowOf(home).clickMenuItem(R.id.action_privacy_policy);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Privacy policy opens a VIEW intent for an https page.
        assertEquals("https", policy.getData().getScheme());

        shadowOf(home).clickMenuItem(R.id.action_update_consent);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentBringsTheBannerOnce() {
        activateRemoteConfig();
        HomeActivity home = startHome();
        ViewGroup ads = home.findViewById(R.id.ad_container);
        // After consent and activation, the container holds one banner view reading Ad.
        assertEquals(1, ads.getChildCount());
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
        // Running the consent check a second time does not add another banner, so the count stays
        // at 1.
        home.checkConsent(formError -> { });
        Settle.idle();
        assertEquals(1, ads.getChildCount());
        assertNotNull(home.interstitialAd);
    }

    @Test
    public void withoutConsentNoBannerIsRequested() {
        // Makes the next consent form fail with this message.
        ConsentInformation.nextFormError = "Consent form could not load";
        HomeActivity home = startHome();
        // With the form failing, no banner is created and the app never sets adsInitialized.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ad_container)).getChildCount());
        assertNull(home.bannerAd);
        assertFalse(((PinoyJokesApp) home.getApplication()).adsInitialized.get());
        // The failure message is logged under the ResultHandler tag.
        assertTrue(ShadowLog.getLogsForTag("ResultHandler").stream().anyMatch(log -> log.msg.contains("Consent form could not load")));

        // No interstitial was loaded, so the click opens the joke at once.
        list(home).performItemClick(null, 0, 0);
        assertEquals(JokeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
