/*
 * Stand-in for the Firebase Remote Config ConfigMetadataClient: the fetch settings and the last
 * fetch time, kept in the app's SharedPreferences.
 */
package H3;

import android.content.SharedPreferences;

public final class p_2 {

    /** Holds minimum_fetch_interval_in_seconds and last_fetch_time_in_millis. */
    public final SharedPreferences a;

    public p_2(SharedPreferences preferences) {
        a = preferences;
    }
}
