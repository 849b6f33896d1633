/*
 * Stand-in for the AndroidX PreferenceGroup: a preference holding child preferences.
 */
package androidx.preference;

import java.util.ArrayList;
import java.util.List;

import o0.w_2;

public class PreferenceGroup extends Preference {

    public final List<Preference> children = new ArrayList<>();

    /** Attaches this group and its children to the manager. */
    @Override
    public void k(w_2 manager) {
        super.k(manager);
        for (Preference child : children) {
            child.k(manager);
        }
    }

    /** The preference with the key, this group or any preference under it, or null. */
    public Preference y(String key) {
        if (key.equals(this.key)) {
            return this;
        }
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).y(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Detaches this group and its children from the manager. */
    public void n() {
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).n();
            } else {
                child.manager = null;
            }
        }
        manager = null;
    }
}
