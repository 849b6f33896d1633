package com.solrara.pinoyjokes;

import androidx.fragment.app.BackStackRecord;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import listener.PreferenceListener;

import o0.r_2;
import o0.v_2;
import o0.w_2;

import util.JokeSeeder;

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

   public static final class PreferencesFragment extends r_2 {

      public FirebaseAnalytics firebaseAnalytics;

      /**
       * Inflates R.xml.preferences and shows the screen named by s, or the root screen when s is
       * null. Throws if s names a preference that is not a PreferenceScreen.
       */
      @Override
      public final void a0(String s) {
         w_2 preferenceManager = this.i0;
         if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
         }
         Context context = requireContext();
         // The flag e stays true only across inflation and binding. Any editor left in d is
         // applied before the flag is cleared.
         preferenceManager.e = true;
         v_2 inflater = new v_2(context, preferenceManager);
         XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
         PreferenceGroup preferenceGroup;
         try {
            preferenceGroup = inflater.c(xml);
         } finally {
            // The parser is closed in finally, so it is released even if inflation throws.
            xml.close();
         }
         PreferenceScreen preferenceScreen = (PreferenceScreen) preferenceGroup;
         Preference preference = preferenceScreen;
         preference.k(preferenceManager);
         SharedPreferences.Editor editor = preferenceManager.d;
         if (editor != null) {
            editor.apply();
         }
         preferenceManager.e = false;
         if (s != null) {
            preference = preferenceScreen.y(s);
            if (!(preference instanceof PreferenceScreen)) {
               throw new IllegalArgumentException(JokeSeeder.m("Preference object with key ", s, " is not a PreferenceScreen"));
            }
         }
         PreferenceScreen preferenceScreen2 = (PreferenceScreen) preference;
         w_2 currentManager = this.i0;
         PreferenceGroup currentScreen = currentManager.g;
         // The screen is swapped only when it changes, and the old screen gets n() first. Message
         // 1 is posted only if none is queued, so repeated calls do not stack messages.
         if (preferenceScreen2 != currentScreen) {
            if (currentScreen != null) {
               currentScreen.n();
            }
            currentManager.g = preferenceScreen2;
            if (preferenceScreen2 != null) {
               this.k0 = true;
               if (this.l0) {
                  Handler handler = this.n0;
                  if (!handler.hasMessages(1)) {
                     handler.obtainMessage(1).sendToTarget();
                  }
               }
            }
         }

         // Look up the list preference in the current screen
         String key = getString(R.string.settings_list_key);
         w_2 lookupManager = this.i0;
         Preference foundPreference = null;
         if (lookupManager != null) {
            PreferenceGroup rootGroup = lookupManager.g;
            if (rootGroup != null) {
               foundPreference = rootGroup.y(key);
            }
         }
         // This cast throws if the key belongs to a preference of another type. A missing key
         // leaves no listener attached.
         final var entryPreference = (ListPreference) foundPreference;

         if (entryPreference != null) {
            entryPreference.r = new PreferenceListener(this, 3);
         }
      }

      @Override
      public final void onAttach(final Context context) {
         // firebaseAnalytics stays null until onAttach has run with a context.
         super.onAttach(context);

         final var firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(context);
         this.firebaseAnalytics = firebaseAnalyticsInstance;
      }
   }
}
