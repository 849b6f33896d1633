/*
 * Routes preference changes by id. Only id 3 acts: it applies the chosen theme and logs it to
 * analytics when the fragment has an analytics instance.
 */
package listener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import com.solrara.pinoyjokes.SettingsActivity;

/**
 * The change listener of the settings preferences; the id says which preference it serves
 * (3: the theme list).
 */
public final class PreferenceListener implements Preference.OnPreferenceChangeListener {

   private final SettingsActivity.PreferencesFragment fragment;
   private final int id;

   public PreferenceListener(final SettingsActivity.PreferencesFragment fragment, final int id) {
      this.fragment = fragment;
      this.id = id;
   }

   @Override
   public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
      switch (id) {
         case 3:
            // Applies the picked theme and logs the change.
            final var theme = (String) newValue;
            // The new theme is applied at once, inside the change callback.
            AppCompatDelegate.applyTheme(theme);
            // Analytics is optional: with no instance on the fragment the theme still changes and
            // only the event is skipped.
            if (fragment.firebaseAnalytics != null) {
               final var bundle = new Bundle();
               bundle.putString("theme", theme);
               fragment.firebaseAnalytics.logEvent("theme_changed", bundle);
            }
            // Returning true lets the preference keep the new value; unknown ids also accept
            // changes, with no side effects.
            return true;
         default:
            return true;
      }
   }
}
