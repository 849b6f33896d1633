/*
 * Checks that starting HomeActivity fetches and activates Remote Config, keeps to the minimum
 * fetch interval, and drops its completion listener once the activity stops. Results are observed
 * in three ways: through the getters, through the fetch time stored in the metadata preferences,
 * and through the DEBUG lines logged under ResultHandler, one per completed fetch chain. Earlier
 * tests can leave fetch chains queued on the shared executors, so the @Before drains them and
 * clears the log, and counts start from zero.
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Fetch chains that earlier tests started run on the same single background thread and report
     * on the main looper; they finish (a fetch, then its activation) and report before this test
     * counts reports.
     */
    @Before
    public void finishEarlierFetches() throws InterruptedException {
        // Each countDown runs only after everything queued ahead of it on the single thread. The
        // second round catches the activation that the first step queued.
        for (int step = 0; step < 2; step++) {
            CountDownLatch drained = new CountDownLatch(1);
            FirebaseRemoteConfig.getInstance().executor.execute(drained::countDown);
            drained.await();
        }
        // Delivers the reports those chains posted to the main looper, so they are cleared below
        // instead of being counted later.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.reset();
    }

    @Test
    public void homeScreenFetchesAndActivatesTheServedValues() throws Exception {
        assertEquals("", FirebaseRemoteConfig.getInstance().getString("admob_banner_ad_unit_id"));
        // Before any activation the getters return their defaults.
        assertFalse(FirebaseRemoteConfig.getInstance().getBoolean("admob_show_top_ad"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitCompletionLogs(1);

        assertEquals("banner-unit", FirebaseRemoteConfig.getInstance().getString("admob_banner_ad_unit_id"));
        assertTrue(FirebaseRemoteConfig.getInstance().getBoolean("admob_show_top_ad"));
        // The first chain reports that activation changed the values.
        assertEquals("Config params updated: true", completionLogs().get(0));
    }

    @Test
    public void startWithinTheMinimumIntervalUsesTheCachedValues() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitCompletionLogs(1);
        long firstFetch = lastFetchTime();

        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitCompletionLogs(2);

        // A second start within the interval reuses the cached fetch: the fetch time is unchanged
        // and activation reports no change.
        assertEquals(firstFetch, lastFetchTime());
        assertEquals("Config params updated: false", completionLogs().get(1));
        assertEquals("banner-unit", FirebaseRemoteConfig.getInstance().getString("admob_banner_ad_unit_id"));

        // With a stored interval of 0 the cached values are stale, and the next start fetches again.
        FirebaseRemoteConfig.getInstance().fetchHandler.frcMetadata.sharedPreferences.edit().putLong("minimum_fetch_interval_in_seconds", 0).commit();
        // The short sleep makes the next fetch time differ from the first, even at millisecond
        // resolution.
        Thread.sleep(5);
        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitCompletionLogs(3);

        assertNotEquals(firstFetch, lastFetchTime());
        assertEquals("Config params updated: true", completionLogs().get(2));
    }

    @Test
    public void stoppingBeforeTheFetchCompletesCancelsTheListener() throws Exception {
        // Holds the fetch executor until the activity has stopped.
        CountDownLatch release = new CountDownLatch(1);
        // This blocking task occupies the fetch executor, so the activity's fetch cannot run
        // before the stop.
        FirebaseRemoteConfig.getInstance().fetchHandler.executor.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Stopping before the release lets the activity cancel its listener while the fetch is
        // still queued.
        controller.pause().stop();
        release.countDown();

        // The chain still fetches and activates, but the cancelled listener stays silent.
        for (int n = 0; n < 100 && FirebaseRemoteConfig.getInstance().getString("admob_banner_ad_unit_id").isEmpty(); n++) {
            Thread.sleep(20);
        }
        // The extra wait and idle give any listener report time to be posted and delivered, so an
        // empty log means none came.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("banner-unit", FirebaseRemoteConfig.getInstance().getString("admob_banner_ad_unit_id"));
        assertTrue(completionLogs().isEmpty());
    }

    private static long lastFetchTime() {
        // Reads the fetch time straight from the metadata preferences; it is 0 when none is
        // stored.
        return FirebaseRemoteConfig.getInstance().fetchHandler.frcMetadata.sharedPreferences.getLong("last_fetch_time_in_millis", 0);
    }

    private static List<String> completionLogs() {
        // Only DEBUG lines count as completion reports; lines at other levels under the same tag
        // are left out.
        return ShadowLog.getLogsForTag("ResultHandler").stream()
                .filter(log -> log.type == Log.DEBUG)
                .map(log -> log.msg)
                .collect(Collectors.toList());
    }

    private static void awaitCompletionLogs(int count) throws InterruptedException {
        // Waits up to about 5 s, 250 rounds of 20 ms, idling the looper so reports posted from
        // background threads are delivered. Then it asserts an exact count, not a minimum.
        for (int n = 0; n < 250 && completionLogs().size() < count; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, completionLogs().size());
    }
}
