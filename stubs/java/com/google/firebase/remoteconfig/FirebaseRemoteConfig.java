/*
 * Stand-in for FirebaseRemoteConfig: the active config values of the app, kept in its
 * SharedPreferences, with the fetch handler and the executor that activation runs on.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {

    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private static FirebaseRemoteConfig instance;

    /** The fetch handler. */
    public final ConfigFetchHandler fetchHandler;

    /** Runs activation. */
    public final Executor executor = BACKGROUND;

    /** The active config, as kept. */
    final ConfigCacheClient activated;

    /** The active values that getString and getBoolean read. */
    volatile Map<String, String> values = Collections.emptyMap();

    private final Application application;

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
        fetchHandler = new ConfigFetchHandler(application, BACKGROUND);
        activated = new ConfigCacheClient(application, "frc_activated");
    }

    /** The instance for the running application. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application current = ActivityThread.currentApplication();
        // A host may start a new application in the same VM; its config starts from its own data.
        if (instance == null || instance.application != current) {
            instance = new FirebaseRemoteConfig(current);
        }
        return instance;
    }

    /** Loads the kept active values. */
    public void startLoadingConfigsFromDisk() {
        ConfigContainer container = activated.read();
        values = container == null ? Collections.emptyMap() : container.values;
    }

    /** The active string value, or "" when none. */
    public String getString(String key) {
        // Only active values are read, where the real getString falls back to in-app defaults
        // before its static default.
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** The active boolean value: true for "true", "1", "yes" or "on" in any case. */
    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase(Locale.ROOT);
        // Only these four words count here; the real getBoolean also reads "t" and "y" as true.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
