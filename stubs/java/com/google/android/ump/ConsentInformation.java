/*
 * Stand-in for the User Messaging Platform (consent information and form): consent is gathered at
 * once, answered on the main thread, and kept in the app's storage. A test may make gathering fail
 * with a form error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    /** Told when gathering has finished, with the form error or null. */
    public interface Listener {
        void onGathered(FormError formError);
    }

    /** While set (by a test), each gathering fails with this message and gives no consent. */
    public static String nextFormError;

    private final SharedPreferences storage;

    private ConsentInformation(Context context) {
        storage = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Gathers consent for the activity's app and tells the listener on the main thread. */
    public void gather(Activity activity, Listener listener) {
        String error = nextFormError;
        if (error == null) {
            // Any gathering without a set error counts as consent, with no form shown, unlike the
            // real platform, which may show a consent form first.
            storage.edit().putBoolean("consent_given", true).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGathered(error == null ? null : new FormError(error)));
    }

    /** Whether consent was given, so that ads may be requested. */
    public boolean canRequestAds() {
        return storage.getBoolean("consent_given", false);
    }
}
