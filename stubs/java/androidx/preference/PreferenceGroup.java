/*
 * Stand-in for the AndroidX PreferenceGroup: a preference holding child preferences.
 */
package androidx.preference;

import java.util.ArrayList;
import java.util.List;


public class PreferenceGroup extends Preference {

    public final List<Preference> children = new ArrayList<>();

    /** Attaches this group and its children to the manager. */
    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference child : children) {
            child.onAttachedToHierarchy(manager);
        }
    }

    /** The preference with the key, this group or any preference under it, or null. */
    public Preference findPreference(String key) {
        // A null key throws NullPointerException here, where AndroidX throws
        // IllegalArgumentException.
        if (key.equals(this.key)) {
            return this;
        }
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Detaches this group and its children from the manager. */
    public void onDetached() {
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).onDetached();
            } else {
                child.manager = null;
            }
        }
        manager = null;
    }
}
