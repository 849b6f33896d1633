/*
 * Stand-in for the AndroidX Preference: a keyed setting with a title and a summary, whose value is
 * persisted in the SharedPreferences of the o0.w_2 manager it is attached to.
 */
package androidx.preference;

import android.content.SharedPreferences;

import o0.w_2;

public class Preference {

    public String key;
    public CharSequence title;
    public CharSequence summary;

    /** The manager this preference is attached to, or null. */
    public w_2 manager;

    /** Attaches this preference to the manager. */
    public void k(w_2 manager) {
        this.manager = manager;
    }

    /** The summary shown under the title. */
    public CharSequence getSummary() {
        return summary;
    }

    /** Saves the value under the key, into the manager's pending editor while it defers commits. */
    protected void persistString(String value) {
        SharedPreferences.Editor editor = manager.editor();
        editor.putString(key, value);
        if (!manager.e) {
            editor.apply();
        }
    }

    /** Called before a new value is saved; returns false to reject it. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
