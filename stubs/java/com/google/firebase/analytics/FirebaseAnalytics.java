/*
 * Stand-in for Firebase Analytics: logs each event to the system log under the tag
 * FirebaseAnalytics instead of sending it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /** Logs an event with its parameters. */
    public void logEvent(String event, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: " + event + (params == null ? "" : " " + params));
    }
}
