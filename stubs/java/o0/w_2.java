/*
 * Stand-in for the AndroidX PreferenceManager: the default SharedPreferences, the editor that
 * collects defaults while commits are deferred, and the screen currently shown.
 */
package o0;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public final class w_2 {

    /** The editor collecting writes while e is true, or null. */
    public SharedPreferences.Editor d;

    /** While true, writes go into d and are not applied. */
    public boolean e;

    /** The screen currently shown. */
    public PreferenceScreen g;

    private final Context context;

    public w_2(Context context) {
        this.context = context;
    }

    /** The default SharedPreferences of the app. */
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(b(context), Context.MODE_PRIVATE);
    }

    /** The name of the default SharedPreferences, as the platform PreferenceManager names them. */
    public static String b(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences sharedPreferences() {
        return a(context);
    }

    /** The editor to write with: d while e is true (created on first use), else a new one. */
    public SharedPreferences.Editor editor() {
        if (!e) {
            return sharedPreferences().edit();
        }
        if (d == null) {
            d = sharedPreferences().edit();
        }
        return d;
    }
}
