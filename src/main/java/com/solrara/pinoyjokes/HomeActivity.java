/*
 * Runs the main tabbed screen. It links a tab pager to a tab strip and starts a Remote Config
 * fetch-then-activate chain, whose completion listener is tied to this activity's lifecycle
 * through a headless fragment. It gathers ad consent, and once ads may be requested it loads an
 * interstitial and an adaptive banner. adRequested makes that loading run at most once per
 * instance, and bannerAd is shared with the pause, resume and destroy callbacks.
 * showInterstitialThenOpen opens JokeActivity with a bundle, showing the loaded interstitial first
 * when Remote Config and the ad-show preference allow it.
 */
package com.solrara.pinoyjokes;

import ui.HomePagerAdapter;
import ui.AboutDialog;
import ui.InterstitialDismissListener;
import ui.InterstitialLoadListener;
import ui.VersionListener;

import listeners.ActionListener;
import listeners.DismissListener;

import consent.ConsentCallback;
import consent.ConsentHelper;

import callbacks.ConsentRunnable;
import callbacks.ResultHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.internal.client.FullScreenAd;
import com.google.android.gms.ads.internal.client.FullScreenContentCallbackWrapper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.google.android.gms.tasks.OnCompleteCompletionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskOnStopCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.FetchContinuation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends AppCompatActivity implements ActionListener, DismissListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Parent view for the banner. Its laid-out width sizes the adaptive banner, and it is emptied
     * before the banner is added.
     */
    public ViewGroup adContainer;
    public AdView bannerAd;
    /**
     * Stays null until a loaded ad is assigned; while null, showInterstitialThenOpen goes straight
     * to openJokes.
     */
    public InterstitialAd interstitialAd = null;
    public FirebaseRemoteConfig remoteConfig;
    public ConsentHelper consentHelper;
    /**
     * Set at the start of loadBannerAd, so any later call returns at once and no second
     * interstitial or banner is built.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);

    public final HashMap pendingParams = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, which look up views in this layout.
        setContentView(R.layout.activity_home);

        // Created here because checkConsent, called near the end of onCreate, reads this field.
        consentHelper = new ConsentHelper(this);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // Get Firebase Remote Config instance
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Begins reading previously stored config values before this activity reads any of them.
        remoteConfig.startLoadingConfigsFromDisk();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        // Ties tabs to pager pages, so selecting a tab switches the page and swiping updates the
        // selected tab.
        tabs.setupWithViewPager(viewPager);

        // Assigned before checkConsent runs, because loadBannerAd reads this container's width.
        adContainer = findViewById(R.id.ad_container);

        // Fetch Remote Config values and listen for completion.
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadataClient metadataClient = fetchHandler.frcMetadata;
        // Uses the stored interval if one was saved; otherwise it falls back to the default held
        // in ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS.
        long minimumFetchInterval = metadataClient.sharedPreferences.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // Works on a copy of the handler's custom headers, so the fetch-type header added next
        // goes only into this request's map.
        HashMap headers = new HashMap<>(fetchHandler.customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The fetch continuation runs after this cached-configs task completes and receives the
        // interval and headers built above.
        Task cachedConfigsTask = fetchHandler.fetchedConfigsCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, headers);
        // Order matters: cached configs are read first, then the fetch runs on
        // fetchHandler.executor. The activate step only runs after the fetch finishes.
        Task fetchTask = cachedConfigsTask.continueWithTask(fetchHandler.executor, fetchContinuation)
                .onSuccessTask(DirectExecutor.INSTANCE, new ResultHandler(2));
        ActivateContinuation activateContinuation = new ActivateContinuation(remoteConfig);
        // Activation runs on Remote Config's executor and only after the fetch chain succeeds. A
        // failure skips it, and the failed task still reaches the completion listener.
        Task task = fetchTask.onSuccessTask(remoteConfig.executor, activateContinuation);
        ResultHandler completeHandler = new ResultHandler(12);
        // Runs completeHandler on the main thread when the task finishes, whether it succeeded or
        // failed.
        OnCompleteCompletionListener completeListener = new OnCompleteCompletionListener(TaskExecutors.MAIN_THREAD, completeHandler);
        // Queued directly on the task, then also handed to the stop callback below, which ties it
        // to this activity's lifecycle.
        task.listenerQueue.add(completeListener);

        // Bind the completion listener to this activity's lifecycle.
        WeakHashMap fragmentsByActivity = SupportLifecycleFragmentImpl.fragmentByActivity;
        // The map holds a weak reference per activity, so a cached fragment entry does not keep
        // either object alive.
        Reference reference = (WeakReference) fragmentsByActivity.get(this);
        SupportLifecycleFragmentImpl lifecycleFragment;
        // Falls back to the fragment manager when there is no cache entry or its referent has been
        // collected.
        if (reference == null || (lifecycleFragment = (SupportLifecycleFragmentImpl) reference.get()) == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment of another type under this tag is treated as a fatal state, not
                // silently replaced.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            // If no fragment exists under the tag, or the found one was destroyed, a new one is
            // added and committed. It is then cached for this activity.
            if (lifecycleFragment == null || lifecycleFragment.destroyed) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fragmentManager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                // Container id 0 adds the fragment with no view, under the same tag that the
                // lookup above searches for.
                transaction.doAddOp(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.commitInternal(true);
            }
            // Caches the found or new fragment, so the next lookup for this activity skips the
            // fragment manager.
            fragmentsByActivity.put(this, new WeakReference<>(lifecycleFragment));
        }
        TaskOnStopCallback stopCallback;
        // The lock makes the check and the creation one step, so two callers cannot each create a
        // stop callback for this fragment.
        synchronized (lifecycleFragment) {
            stopCallback = lifecycleFragment.getCallbackOrNull(TaskOnStopCallback.class, "TaskOnStopCallback");
            if (stopCallback == null) {
                stopCallback = new TaskOnStopCallback(lifecycleFragment);
            }
        }
        stopCallback.add(completeListener);
        // If the task finished before the listener was queued, this delivers the result to the
        // queued listeners now.
        task.flushIfComplete();

        // Initiate the consent acquisition process.  Also initiate
        // requesting loading ads.
        checkConsent(new ResultHandler(11));

        try {
            // Looks up this app's own package; a NameNotFoundException is caught below and just
            // skips the release-notes step.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            // Show release notes for update install
            final SharedPreferences appPrefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
            // A missing stored version reads as 0, so a first install also shows the notes. For
            // example, stored 0 with versionCode 12 shows the dialog; stored 12 with versionCode
            // 12 does not.
            if(appPrefs.getInt("com.solrara.pinoyjokes.app.version", 0) < versionCode) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(HomeActivity.this);
                AlertController.AlertParams alertParams = builder.params;
                alertParams.mTitle = getString(R.string.appsettings_release_notes_title);
                alertParams.mMessage = getString(R.string.appsettings_release_notes);
                // Gets the prefs and the new version code and is attached to the OK button.
                VersionListener versionListener = new VersionListener(appPrefs, versionCode);
                alertParams.mPositiveButtonText = alertParams.mContext.getText(android.R.string.ok);
                alertParams.mPositiveButtonListener = versionListener;
                builder.create().show();
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                // Sets the ad-show flag that showInterstitialThenOpen reads; while it is true,
                // every open shows a loaded interstitial.
                defaultPrefs.edit().putBoolean("com.solrara.pinoyjokes.ad.show", true).apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    public final void onPause() {
        // Null check covers runs where consent never allowed ads, so no banner was created.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        // The banner is paused before super here and resumed after super in onResume, so it stays
        // paused for the whole time the activity is in the background.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            // Releases the banner's resources before the activity is torn down. It is skipped when
            // no banner was ever created.
            bannerAd.destroy();
        }
        super.onDestroy();
    }


    // Gathers the user's consent and loads ads when they may be requested.
    public final void checkConsent(ConsentCallback callback)
    {
        // ConsentRunnable gets this activity and the callback and is handed to gatherConsent. The
        // canRequestAds check right after lets ads load at once when existing consent already
        // permits it, and adRequested makes any later loadBannerAd call return early.
        consentHelper.gatherConsent(new ConsentRunnable(HomeActivity.this, 5, callback));
        if (consentHelper.canRequestAds()) {
            // Yes, allow to load ads.
            // Load ads.
            loadBannerAd();
        }
    }

    /**
     * Starts an interstitial load and builds the bottom banner, each with a unit id taken from
     * Remote Config. Only the first call on an activity instance does anything.
     */
    public final void loadBannerAd() {
        if(adRequested.get())
            return;
        adRequested.set(true);

        // Get Remote Config instance
        FirebaseRemoteConfig fbRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Same shared instance as the remoteConfig field, read here through getInstance.
        String adUnitId = fbRemoteConfig.getString("admob_interstitial_ad_unit_id");
        AdRequest adRequest = new AdRequest(new AdRequestData(15));
        // The load is asynchronous. InterstitialLoadListener receives the outcome and holds a
        // reference to this activity.
        InterstitialAd.load(HomeActivity.this, adUnitId, adRequest, new InterstitialLoadListener(this));
        bannerAd = new AdView(this);
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        float adWidth;
        float density;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            // The width is 0 while the container is not yet laid out, for example when this runs
            // from onCreate; then the full window width is used.
            adWidth = adContainer.getWidth();
            if (adWidth == 0f)
                adWidth = bounds.width();
            density = getResources().getDisplayMetrics().density;
        }
        else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            density = outMetrics.density;
            adWidth = adContainer.getWidth();
            if(adWidth == 0f)
                adWidth = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392.7, which the cast truncates to 392 dp.
        bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(adWidth / density)));
        String unitId = remoteConfig.getString("admob_banner_ad_unit_id");
        bannerAd.setAdUnitId(unitId);
        // Build the ad (banner) request.
        AdRequest bannerAdRequest = new AdRequest(new AdRequestData(15));

        bannerAd.loadAd(bannerAdRequest);
        // Clearing first keeps exactly one view, this banner, in the container.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
    }

    /**
     * JokeActivity reads its filter, favorites flag and start index from these extras.
     */
    public final void openJokes(Bundle bundle) {
        Intent intent = new Intent(this, JokeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Skips the ad when none is loaded or Remote Config turns it off; otherwise the ad-show
     * preference decides.
     */
    public final void showInterstitialThenOpen(Bundle bundle) {
        if(interstitialAd == null || !remoteConfig.getBoolean("admob_show_interstitial_ad")) {
            openJokes(bundle);
            return;
        }
        SharedPreferences appPrefs =
                getSharedPreferences(
                        androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(this),
                        Context.MODE_PRIVATE);
        boolean showAd = appPrefs.getBoolean("com.solrara.pinoyjokes.ad.show", true);
        // With the flag true the ad is shown every time. With it false, nextInt(3) returns 0, 1 or
        // 2, so about one open in three shows it.
        if(showAd || new Random().nextInt(3) == 0) {
            // Receives the bundle, because in this branch openJokes is not called directly.
            InterstitialDismissListener dismissListener = new InterstitialDismissListener(HomeActivity.this, bundle);
            // Cast to the implementation class to reach its full-screen ad handle; this relies on
            // the loaded ad being that type.
            InterstitialAdImpl interstitialImpl = (InterstitialAdImpl) interstitialAd;
            try {
                FullScreenAd remoteAd = interstitialImpl.fullScreenAd;
                if (remoteAd != null) {
                    // Set before show so the ad's dismissal reaches dismissListener.
                    remoteAd.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(dismissListener));
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged, and the ad is still shown below without the
                // dismiss callback.
                AdsLog.warn("#007 Could not call remote method.", e);
            }
            interstitialAd.show(HomeActivity.this);
        }
        else {
            // The private preference doesn't allow for show ad.
            openJokes(bundle);
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes this activity instead of using the default back handling.
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_about) {
            AboutDialog dialogFragment = new AboutDialog();
            // The dialog title string doubles as the fragment tag.
            dialogFragment.show(getSupportFragmentManager(), getString(R.string.aboutdlg_title));
            return true;
        }
        else if (id == R.id.action_contact_us) {
            // Device details go after a divider at the end of the email body, leaving the top of
            // the message for the user's text.
            StringBuilder builder = new StringBuilder("\n\n--------------------");
            builder.append("\nDevice Information:");
            try {
                builder.append("\n App Version: ")
                        .append(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // include blank
                builder.append("");
            }
            builder.append("\n OS Version: ").append(System.getProperty("os.version"))
                    .append("(").append(Build.VERSION.INCREMENTAL).append(")")
                    .append("\n OS API Level: ").append(Build.VERSION.SDK_INT)
                    .append("\n Manufacturer: ").append(Build.MANUFACTURER)
                    .append("\n Model (Product): ").append(Build.MODEL).append(" (").append(Build.PRODUCT).append(")");
            // SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"dev@jokes.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contactus_subject, getString(R.string.app_name)));
            emailIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            startActivity(
                    Intent.createChooser(emailIntent, getString(R.string.contactus_email_picker)));
            return true;
        }
        else if(id == R.id.action_privacy_policy) {
            // Opens the privacy policy page in whatever app handles the web address.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.jokes.example/projects/pinoyjokes/privacypolicy.html"));
            startActivity(intent);
            return true;
        }
        else if(id == R.id.action_update_consent) {
            // Consent changes are handled in SettingsActivity, not on this screen.
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Item ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
