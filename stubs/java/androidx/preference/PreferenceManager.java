/*
 * Stand-in for the AndroidX PreferenceManager: the default SharedPreferences, the editor that
 * collects defaults while commits are deferred, and the screen currently shown.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;


public final class PreferenceManager {

    /** The editor collecting writes while mNoCommit is true, or null. */
    public SharedPreferences.Editor mEditor;

    /** While true, writes go into mEditor and are not applied. */
    public boolean mNoCommit;

    /** The screen currently shown. */
    public PreferenceScreen mPreferenceScreen;

    private final Context context;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    /** The default SharedPreferences of the app. */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    /** The name of the default SharedPreferences, as the platform PreferenceManager names them. */
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences getSharedPreferences() {
        // Always the default file, with no setSharedPreferencesName or data store override as
        // AndroidX offers.
        return getDefaultSharedPreferences(context);
    }

    /** The editor to write with: mEditor while mNoCommit is true (created on first use), else a new one. */
    public SharedPreferences.Editor getEditor() {
        if (!mNoCommit) {
            return getSharedPreferences().edit();
        }
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }
}
