/*
 * Stand-in for the Mobile Ads logger.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {

    private AdsLog() {
    }

    /** Logs a warning. */
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
