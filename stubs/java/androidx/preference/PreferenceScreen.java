/*
 * Stand-in for the AndroidX PreferenceScreen: the root group that a preference fragment shows.
 */
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {
}
