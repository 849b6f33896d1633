/*
 * Stand-in for the Firebase Remote Config ConfigMetadataClient: the fetch settings and the last
 * fetch time, kept in the app's SharedPreferences.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class ConfigMetadataClient {

    /** Holds minimum_fetch_interval_in_seconds and last_fetch_time_in_millis. */
    public final SharedPreferences sharedPreferences;

    /**
     * The real client hides these preferences behind getters.
     */
    public ConfigMetadataClient(SharedPreferences preferences) {
        sharedPreferences = preferences;
    }
}
