/*
 * Drives JokeActivity directly under Robolectric, building each screen from an intent with the
 * filter, favorites flag and start index extras. The helpers read the adapter's cursor rows, the
 * title shown in the pager, the toolbar's favorite item and the last Snackbar, so tests can
 * compare what the data holds with what is shown. Favorites are marked straight through the
 * content provider. Tests that depend on those marks reopen the screen or call loadJokes so that
 * its cursor sees the change. The ad test first runs a home screen, so Remote Config values are
 * active before the joke screen is built.
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import data.JokeContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JokeActivityTest {

    private static JokeActivity open(String filter, boolean favorites, int index) {
        // No count extra is set; the tests show that the screen works out its rows from the filter
        // and favorites flag alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokeActivity.class)
                .putExtra("com.solrara.pinoyjokes.jokes.filter", filter)
                .putExtra("com.solrara.pinoyjokes.jokes.favorite", favorites)
                .putExtra("com.solrara.pinoyjokes.jokes.index", index);
        JokeActivity activity = Robolectric.buildActivity(JokeActivity.class, intent).setup().get();
        Settle.idle();
        return activity;
    }

    private static void markFavorite(long id) {
        ContentValues values = new ContentValues();
        values.put("favorite", 1L);
        RuntimeEnvironment.getApplication().getContentResolver().update(JokeContract.CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    private static String titleAt(JokeActivity activity, int position) {
        // In the cursor row, column 2 is the title, as shownTitle and the share subject confirm.
        // The tests below use column 0 as the _id and column 4 as the favorite flag.
        return ((Cursor) activity.jokeAdapter.getItem(position)).getString(2);
    }

    private static String shownTitle(JokeActivity activity) {
        return ((TextView) activity.jokePager.findViewById(R.id.joke_title)).getText().toString();
    }

    private static MenuItem favoriteItem(JokeActivity activity) {
        // Idles first, so a pending menu refresh lands before the item's title is read.
        Settle.idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_favorite);
    }

    private static String barText(JokeActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bar is looked for as the last child of the content view. When no Snackbar is there,
        // the result is null.
        View bar = content.getChildAt(content.getChildCount() - 1);
        return bar instanceof Snackbar.SnackbarLayout ? ((TextView) bar).getText().toString() : null;
    }

    @Test
    public void pagerShowsTheMatchingJokesFromTheIndex() {
        JokeActivity all = open(null, false, 5);
        // With no filter and no favorites flag, the pager holds all 249 rows and opens on page 5,
        // showing that row's title.
        assertEquals(249, all.jokeAdapter.getCount());
        assertEquals(5, all.jokePager.getCurrentItem());
        assertEquals(titleAt(all, 5), shownTitle(all));

        JokeActivity filtered = open("dog", false, 0);
        for (int i = 0; i < filtered.jokeAdapter.getCount(); i++) {
            // Every row of the filtered list has dog in its title, ignoring case.
            assertTrue(titleAt(filtered, i).toLowerCase().contains("dog"));
        }
        // A filter with no match, and a favorites list before anything is marked, both leave
        // nothing to show, so the screen finishes itself.
        assertTrue(open("no such joke title", false, 0).isFinishing());
        assertTrue(open(null, true, 0).isFinishing());

        // Two distinct rows are marked: a dog joke and the first joke overall. So favorites list 2
        // rows and dog favorites list 1.
        markFavorite(((Cursor) filtered.jokeAdapter.getItem(1)).getLong(0));
        markFavorite(((Cursor) all.jokeAdapter.getItem(0)).getLong(0));
        JokeActivity favorites = open(null, true, 0);
        assertEquals(2, favorites.jokeAdapter.getCount());
        JokeActivity filteredFavorites = open("dog", true, 0);
        assertEquals(1, filteredFavorites.jokeAdapter.getCount());
        // The one dog favorite is the same row that was marked from the filtered list.
        assertEquals(titleAt(filtered, 1), titleAt(filteredFavorites, 0));
    }

    @Test
    public void favoriteIconFollowsThePageShown() {
        JokeActivity activity = open(null, false, 0);
        markFavorite(((Cursor) activity.jokeAdapter.getItem(1)).getLong(0));
        // loadJokes re-reads the cursor, so the mark on row 1 is seen without reopening the
        // screen.
        activity.loadJokes();
        // Page 0 is not a favorite, so the item offers to favorite it; on page 1 it offers to
        // unfavorite it.
        assertEquals(activity.getString(R.string.action_favorite), favoriteItem(activity).getTitle().toString());
        activity.jokePager.setCurrentItem(1);
        assertEquals(activity.getString(R.string.action_unfavorite), favoriteItem(activity).getTitle().toString());
        assertEquals(titleAt(activity, 1), shownTitle(activity));
        activity.jokePager.setCurrentItem(0);
        assertEquals(activity.getString(R.string.action_favorite), favoriteItem(activity).getTitle().toString());
    }

    @Test
    public void favoriteActionTogglesTheRowAndClosesAnEmptyFavoritesList() {
        JokeActivity activity = open(null, false, 3);
        String title = titleAt(activity, 3);
        shadowOf(activity).clickMenuItem(R.id.action_add_favorite);
        // The action writes the toggle to the row, and the adapter's cursor then reads 1 in column
        // 4.
        assertEquals(1, ((Cursor) activity.jokeAdapter.getItem(3)).getInt(4));
        // The bar shows the favorite message formatted with the joke's title.
        assertEquals(activity.getString(R.string.toast_favorite, title), barText(activity));
        assertEquals(activity.getString(R.string.action_unfavorite), favoriteItem(activity).getTitle().toString());
        // An analytics event named favorite_joke is logged.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("favorite_joke")));

        JokeActivity favorites = open(null, true, 0);
        // On the favorites screen only that row is listed. Unfavoriting it leaves the list empty,
        // so the screen shows the unfavorite message and finishes.
        assertEquals(1, favorites.jokeAdapter.getCount());
        shadowOf(favorites).clickMenuItem(R.id.action_add_favorite);
        assertEquals(favorites.getString(R.string.toast_unfavorite, title), barText(favorites));
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void surpriseMovesWithinTheJokesOrSaysThereAreNone() {
        JokeActivity activity = open("dog", false, 0);
        for (int i = 0; i < 20; i++) {
            shadowOf(activity).clickMenuItem(R.id.action_surprise);
            // Twenty random jumps always land on a page below the adapter's count.
            assertTrue(activity.jokePager.getCurrentItem() < activity.jokeAdapter.getCount());
        }
        JokeActivity empty = open("no such joke title", false, 0);
        shadowOf(empty).clickMenuItem(R.id.action_surprise);
        // With no jokes to move between, surprise shows the no-jokes message instead.
        assertEquals(empty.getString(R.string.response_no_jokes), barText(empty));
    }

    @Test
    public void shareSendsTheShownJoke() {
        JokeActivity activity = open(null, false, 2);
        shadowOf(activity).clickMenuItem(R.id.action_share_joke);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The SEND intent arrives wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(titleAt(activity, 2), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The text begins with the title, ends with the promo hashtag and contains no <p> tag.
        assertTrue(text.startsWith(titleAt(activity, 2)));
        assertTrue(text.endsWith(activity.getString(R.string.promo_hashtag)));
        assertFalse(text.contains("<p>"));
        // An analytics event mentioning share is logged.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("share")));
    }

    @Test
    public void upReturnsHomeAndAboutShowsTheDialog() {
        JokeActivity activity = open(null, false, 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Up starts HomeActivity with CLEAR_TOP, so an existing home screen is brought back
        // instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        shadowOf(activity).clickMenuItem(R.id.action_about);
        Settle.idle();
        DialogFragment about = (DialogFragment) activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.aboutdlg_title));
        assertTrue(about.getDialog().isShowing());
    }

    @Test
    public void bannerAndTopAdFollowRemoteConfig() {
        JokeActivity before = open(null, false, 0);
        // Before any fetch is activated, no top ad is placed.
        assertEquals(0, ((ViewGroup) before.findViewById(R.id.top_ad_container)).getChildCount());

        // A throwaway home screen runs the fetch, and polling waits until the top-ad flag reads
        // true.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Settle.until(() -> FirebaseRemoteConfig.getInstance().getBoolean("admob_show_top_ad"));
        JokeActivity after = open(null, false, 0);
        // The top ad arrives asynchronously, so the test waits for it instead of asserting at
        // once.
        Settle.until(() -> ((ViewGroup) after.findViewById(R.id.top_ad_container)).getChildCount() == 1);
        assertEquals("Ad", ((TextView) ((ViewGroup) after.findViewById(R.id.ad_container)).getChildAt(0)).getText().toString());
        // The activity's topAd field holds the top ad, which reads Ad like the banner.
        assertEquals("Ad", after.topAd.getText().toString());
    }
}
