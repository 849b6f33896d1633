/*
 * Stand-in for the AndroidX Preference: a keyed setting with a title and a summary, whose value is
 * persisted in the SharedPreferences of the PreferenceManager it is attached to.
 */
package androidx.preference;

import android.content.SharedPreferences;


public class Preference {

    public String key;
    public CharSequence title;
    public CharSequence summary;

    /** The manager this preference is attached to, or null. */
    public PreferenceManager manager;

    /** Attaches this preference to the manager. */
    public void onAttachedToHierarchy(PreferenceManager manager) {
        this.manager = manager;
    }

    /** The summary shown under the title. */
    public CharSequence getSummary() {
        return summary;
    }

    /** Saves the value under the key, into the manager's pending editor while it defers commits. */
    protected void persistString(String value) {
        // Writes even with no key and when the value is unchanged, and throws with no manager;
        // AndroidX's persistString returns early in those cases.
        SharedPreferences.Editor editor = manager.getEditor();
        editor.putString(key, value);
        if (!manager.mNoCommit) {
            editor.apply();
        }
    }

    /** Called before a new value is saved; returns false to reject it. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
