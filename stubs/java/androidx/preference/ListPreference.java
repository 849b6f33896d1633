/*
 * Stand-in for the AndroidX ListPreference: a string value picked from a list of entries, whose
 * summary is the entry of the current value.
 */
package androidx.preference;


public class ListPreference extends Preference {

    /** The change listener, asked before a picked value is saved. */
    public Preference.OnPreferenceChangeListener mOnChangeListener;

    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String defaultValue;

    /** Attaches this preference and saves its default value when none is stored yet. */
    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        if (!manager.getSharedPreferences().contains(key) && defaultValue != null) {
            persistString(defaultValue);
        }
    }

    /** The stored value, or the default when none is stored. */
    public String value() {
        return manager.getSharedPreferences().getString(key, defaultValue);
    }

    /** The index of the current value in the entry values, or -1. */
    public int valueIndex() {
        String value = value();
        // A null entryValues throws here, where AndroidX's findIndexOfValue gives -1.
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The entry of the current value, or the plain summary when the value has no entry. */
    @Override
    public CharSequence getSummary() {
        int index = valueIndex();
        // Shows the entry whenever the value has one, as AndroidX does only with a
        // SimpleSummaryProvider set.
        return index < 0 ? summary : entries[index];
    }

    /** Saves a picked value, unless the change listener rejects it. */
    public void pick(String newValue) {
        if (mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, newValue)) {
            persistString(newValue);
        }
    }
}
