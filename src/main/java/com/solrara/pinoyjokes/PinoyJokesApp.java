/*
 * Sets up the application process: attachBaseContext installs MultiDex on VMs without native
 * support, and onCreate applies the saved theme, counts launches, registers for activity and
 * process lifecycle callbacks and creates the app-open ad manager. Consent is gathered as
 * activities start, through a consent.ConsentHelper kept in consentManager, and each consent
 * callback goes to handleConsentResult. onCreate and handleConsentResult share the adsInitialized
 * flag, so MobileAds.initialize is skipped once either path has set it.
 */
package com.solrara.pinoyjokes;

import helper.ConsentHelper;

import ads.AdsInitListener;
import ads.AppOpenAdManager;
import ads.AppLifecycleObserver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PinoyJokesApp extends Application implements Application.ActivityLifecycleCallbacks {

   /**
    * Default count used when none is stored yet, so the first launch reads zero.
    */
   public static final int INITIAL_OPEN_COUNT = 0;

   public AppOpenAdManager appOpenAdManager;

   public Activity currentActivity;

   public SharedPreferences sharedPreferences;

   /**
    * onCreate only ever sets this to true, on the fifth launch and every launch after it.
    */
   public boolean appOpenCountReached;

   /**
    * Checked and then set before each MobileAds.initialize call in onCreate and
    * handleConsentResult.
    */
   public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

   public consent.ConsentHelper consentManager;

   public ConsentHelper consentHelper;

   @Override
   public final void onCreate() {
      super.onCreate();

      // The stored list preference value must be present
      AppCompatDelegate.applyTheme(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.settings_list_key), null));

      sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
      // The key is a literal string, so any other reader of this count must use the same spelling.
      final var openCount = sharedPreferences.getInt("com.solrara.pinoyjokes.app.open", INITIAL_OPEN_COUNT);

      // The count stops growing once the next value would reach 5. Launches one to four store 1 to
      // 4; on the fifth, openCount is 4, so 4 + 1 = 5 sets appOpenCountReached and the stored
      // value stays 4 from then on.
      if (openCount + 1 >= 5) {
         appOpenCountReached = true;
      } else {
         final var editor = sharedPreferences.edit();
         editor.putInt("com.solrara.pinoyjokes.app.open", openCount + 1);
         editor.apply();
      }

      consentHelper = ConsentHelper.getInstance();

      // Registering here makes onActivityStarted run for each activity, which is where
      // consentManager gets its value.
      registerActivityLifecycleCallbacks(this);

      ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));

      // This must exist before any activity starts, because onActivityStarted calls
      // appOpenAdManager.isShowingAd().
      appOpenAdManager = new AppOpenAdManager(this);

      // Copied to a final local so the callback lambda captures a fixed reference.
      final var consentManager = this.consentManager;
      if (consentManager != null) {
         consentManager.gatherConsent(consentError -> handleConsentResult(consentManager, this, consentError));

         if (consentManager.canRequestAds()) {
            if (!adsInitialized.get()) {
               adsInitialized.set(true);
               MobileAds.initialize(this, new AdsInitListener());
            }
         }
      }
   }

   @Override
   public final void attachBaseContext(final Context base) {
      super.attachBaseContext(base);
      // Installs MultiDex support unless the VM already provides it
      Log.i("MultiDex", "Installing application");
      // On capable VMs nothing is patched and "install done" is not logged.
      if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
         Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
      } else {
         try {
            ApplicationInfo applicationInfo;
            try {
               applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
               Log.w("MultiDex",
                       "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                       e);
               applicationInfo = null;
            }
            // Returning here skips installation without failing startup.
            if (applicationInfo == null) {
               Log.i("MultiDex",
                       "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
               return;
            }
            MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
         } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            // Any installation failure is rethrown unchecked, so startup stops instead of going on
            // without MultiDex.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
         }
         Log.i("MultiDex", "install done");
      }
   }

   @Override
   public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
   }

   @Override
   public final void onActivityStarted(final Activity activity) {
      // While appOpenAdManager.isShowingAd() is true, both fields keep the previous activity's values.
      // Otherwise each started activity replaces them with its own and gathers consent through
      // it, since consentManager is still null when onCreate runs.
      if (!appOpenAdManager.isShowingAd()) {
         currentActivity = activity;

         final var consentManagerInstance = new consent.ConsentHelper(activity);
         consentManager = consentManagerInstance;
         // The lambda captures this activity's helper, so a late callback still checks
         // canRequestAds on that helper after a later activity has replaced the field.
         consentManagerInstance.gatherConsent(consentError -> handleConsentResult(consentManagerInstance, this, consentError));
      }
   }

   @Override
   public final void onActivityResumed(final Activity activity) {
   }

   @Override
   public final void onActivityPaused(final Activity activity) {
   }

   @Override
   public final void onActivityStopped(final Activity activity) {
   }

   @Override
   public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
   }

   @Override
   public final void onActivityDestroyed(final Activity activity) {
   }

   /**
    * A consent error is only logged. Ads still initialize whenever consentManager.canRequestAds() is true,
    * even if an error was reported.
    */
   public static void handleConsentResult(final consent.ConsentHelper consentManager, final PinoyJokesApp app, final FormError consentError) {
      if (consentError != null) {
         Log.d("PinoyJokesApp", "Consent Error: " + consentError.getMessage());
      }

      // This runs on every callback, not only on success, so a helper that already permits
      // requests still starts ads.
      if (consentManager.canRequestAds()) {
         if (!app.adsInitialized.get()) {
            app.adsInitialized.set(true);
            MobileAds.initialize(app, new AdsInitListener());
         }
      }
   }
}
