/*
 * Stand-in for the Mobile Ads logger.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ga {

    private ga() {
    }

    /** Logs a warning. */
    public static void u(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
