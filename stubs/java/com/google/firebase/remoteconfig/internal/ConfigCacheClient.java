/*
 * Stand-in for the Firebase Remote Config ConfigCacheClient: one config container kept in the app's
 * SharedPreferences (the fetched one, or the active one).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class ConfigCacheClient {

    private static final String FETCH_TIME = "fetch_time";

    private static final String VALUE = "value:";

    private final SharedPreferences preferences;

    public ConfigCacheClient(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A done task of the kept container, or of null when none. */
    public Task get() {
        return Task.forResult(read());
    }

    /** The kept container, or null when none. */
    public ConfigContainer read() {
        if (!preferences.contains(FETCH_TIME)) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(VALUE)) {
                values.put(entry.getKey().substring(VALUE.length()), (String) entry.getValue());
            }
        }
        return new ConfigContainer(values, preferences.getLong(FETCH_TIME, 0));
    }

    /** Keeps the container in place of the old one. */
    public void put(ConfigContainer container) {
        // Returns nothing and writes at once through commit, while the real put returns a Task and
        // writes on the client's executor; clearing first keeps only this container.
        SharedPreferences.Editor editor = preferences.edit().clear();
        editor.putLong(FETCH_TIME, container.fetchTime);
        for (Map.Entry<String, String> entry : container.values.entrySet()) {
            editor.putString(VALUE + entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
