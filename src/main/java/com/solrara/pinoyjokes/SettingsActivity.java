package com.solrara.pinoyjokes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import listener.PreferenceListener;

import util.Strings;

/**
 * Hosts PreferencesFragment in R.id.settings and uses the toolbar as the action bar with the Up
 * button enabled.
 */
public final class SettingsActivity extends AppCompatActivity {

   @Override
   public final void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.settings_activity);

      final var supportFragmentManager = getSupportFragmentManager();
      final var fragmentTransaction = new BackStackRecord(supportFragmentManager);
      fragmentTransaction.doAddOp(R.id.settings, new PreferencesFragment(), null, 2);
      fragmentTransaction.commitInternal(false);

      final Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);

      final var activityActionBar = getSupportActionBar();
      if (activityActionBar != null) {
         activityActionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   public static final class PreferencesFragment extends PreferenceFragmentCompat {

      public FirebaseAnalytics firebaseAnalytics;

      /**
       * Inflates R.xml.preferences and shows the screen named by rootKey, or the root screen when
       * rootKey is null. Throws if rootKey names a preference that is not a PreferenceScreen.
       */
      @Override
      public final void onCreatePreferences(String rootKey) {
         PreferenceManager preferenceManager = this.mPreferenceManager;
         if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
         }
         Context context = requireContext();
         // The flag mNoCommit stays true only across inflation and binding. Any editor left in
         // mEditor is applied before the flag is cleared.
         preferenceManager.mNoCommit = true;
         PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
         XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
         PreferenceGroup preferenceGroup;
         try {
            preferenceGroup = inflater.inflate(xml);
         } finally {
            // The parser is closed in finally, so it is released even if inflation throws.
            xml.close();
         }
         PreferenceScreen preferenceScreen = (PreferenceScreen) preferenceGroup;
         Preference preference = preferenceScreen;
         preference.onAttachedToHierarchy(preferenceManager);
         SharedPreferences.Editor editor = preferenceManager.mEditor;
         if (editor != null) {
            editor.apply();
         }
         preferenceManager.mNoCommit = false;
         if (rootKey != null) {
            preference = preferenceScreen.findPreference(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
               throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
            }
         }
         PreferenceScreen preferenceScreen2 = (PreferenceScreen) preference;
         PreferenceManager currentManager = this.mPreferenceManager;
         PreferenceGroup currentScreen = currentManager.mPreferenceScreen;
         // The screen is swapped only when it changes, and the old screen gets onDetached() first.
         // MSG_BIND_PREFERENCES is posted only if none is queued, so repeated calls do not stack
         // messages.
         if (preferenceScreen2 != currentScreen) {
            if (currentScreen != null) {
               currentScreen.onDetached();
            }
            currentManager.mPreferenceScreen = preferenceScreen2;
            if (preferenceScreen2 != null) {
               this.mHavePrefs = true;
               if (this.mInitDone) {
                  Handler handler = this.mHandler;
                  if (!handler.hasMessages(MSG_BIND_PREFERENCES)) {
                     handler.obtainMessage(MSG_BIND_PREFERENCES).sendToTarget();
                  }
               }
            }
         }

         // Look up the list preference in the current screen
         String key = getString(R.string.settings_list_key);
         PreferenceManager lookupManager = this.mPreferenceManager;
         Preference foundPreference = null;
         if (lookupManager != null) {
            PreferenceGroup rootGroup = lookupManager.mPreferenceScreen;
            if (rootGroup != null) {
               foundPreference = rootGroup.findPreference(key);
            }
         }
         // This cast throws if the key belongs to a preference of another type. A missing key
         // leaves no listener attached.
         final var entryPreference = (ListPreference) foundPreference;

         if (entryPreference != null) {
            entryPreference.mOnChangeListener = new PreferenceListener(this, 3);
         }
      }

      @Override
      public final void onAttach(final Context context) {
         // firebaseAnalytics stays null until onAttach has run with a context.
         super.onAttach(context);

         firebaseAnalytics = FirebaseAnalytics.getInstance(context);
      }
   }
}
