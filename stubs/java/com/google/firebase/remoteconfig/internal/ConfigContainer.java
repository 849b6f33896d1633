/*
 * Stand-in for the Firebase Remote Config ConfigContainer: a set of config values and when they
 * were fetched.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public final class ConfigContainer {

    /**
     * The real container holds its configs as a JSONObject.
     */
    public final Map<String, String> values;

    /** Fetch time in milliseconds. */
    public final long fetchTime;

    public ConfigContainer(Map<String, String> values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }
}
