/*
 * Shows jokes from the content provider in a swipeable pager, filtered by the launching intent's
 * extras, and lets the user share a joke, toggle it as a favorite or jump to a random one.
 * onCreate gathers consent and may load ads, then sets up the pager and calls loadJokes. loadJokes
 * queries the provider, swaps the cursor into jokeAdapter and moves the pager to startIndex; an
 * empty result finishes the activity. The pager's current position is used as the row index into
 * jokeAdapter. A successful favorite toggle updates the provider, flips favorite, reloads the
 * jokes and invalidates the menu so onPrepareOptionsMenu redraws its icon and title.
 */
package com.solrara.pinoyjokes;

import callbacks.ConsentRunnable;

import ui.AboutDialog;
import ui.JokePagerAdapter;
import ui.JokePageListener;
import ui.TopAdListener;

import consent.ConsentHelper;

import data.JokeAdapter;
import data.JokeContract;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class JokeActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    public ViewGroup adContainer;
    public AdView bannerAd;
    public ViewGroup topAdContainer;
    public AdView topAd;
    /**
     * Drives the favorite menu icon and title. It starts from the intent's "favorite" extra and
     * flips after each successful toggle.
     */
    public boolean favorite = false;
    /**
     * Pager position applied after every loadJokes, including the reload that follows a favorite
     * toggle.
     */
    public int startIndex = 0;
    /**
     * Set at the start of loadBannerAd, so the banner and top ad are requested at most once per
     * activity instance.
     */
    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);

    /**
     * Owns the current cursor; share and favorite read the row at the pager's current position.
     */
    public JokeAdapter jokeAdapter;
    public ViewPager jokePager;
    public JokePagerAdapter pagerAdapter;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_joke);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // Get Firebase Remote Config instance
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Begins reading stored config values before loadBannerAd reads unit ids and the top-ad
        // flag.
        remoteConfig.startLoadingConfigsFromDisk();

        adContainer = findViewById(R.id.ad_container);
        // Both containers are found before consent is checked, because loadBannerAd may run right
        // away.
        topAdContainer = findViewById(R.id.top_ad_container);
        // Initiate the consent acquisition process.  Also initiate
        // requesting loading ads.
        ConsentHelper consentHelper = new ConsentHelper(this);
        // Unlike the home screen, ConsentRunnable gets the helper itself rather than a separate
        // callback.
        consentHelper.gatherConsent(new ConsentRunnable(JokeActivity.this, 6, consentHelper));
        if (consentHelper.canRequestAds()) {
            // Yes, allow to load ads.
            loadBannerAd();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // Must exist before loadJokes hands it a cursor and before onDestroy clears it.
        jokeAdapter = new JokeAdapter(this);

        if(getIntent().hasExtra("favorite")) {
            favorite = getIntent().getBooleanExtra("favorite", false);
        }
        if(getIntent().hasExtra("com.solrara.pinoyjokes.jokes.count") &&
                getIntent().getIntExtra("com.solrara.pinoyjokes.jokes.count",0) > 0)
        {
            getIntent().getIntExtra("com.solrara.pinoyjokes.jokes.count", 0);
        }

        int startID = getIntent().getIntExtra("_id",0);
        // Defaults to position 0, the first joke, when the extra is absent.
        startIndex = getIntent().getIntExtra("com.solrara.pinoyjokes.jokes.index",0);


        jokePager = findViewById(R.id.joke_pager);
        pagerAdapter = new JokePagerAdapter(this);
        jokePager.setAdapter(pagerAdapter);
        JokePageListener pageListener = new JokePageListener(this);
        // The listener list may still be null on a fresh pager, so it is created before adding
        // through the field directly.
        if (jokePager.mOnPageChangeListeners == null) {
            jokePager.mOnPageChangeListeners = new ArrayList<>();
        }
        jokePager.mOnPageChangeListeners.add(pageListener);
        // Runs last, after the pager and adapter are ready; it may finish the activity when no
        // jokes match.
        loadJokes();
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        // Each ad is checked separately, because the top ad exists only when Remote Config enabled
        // it.
        if(topAd != null) {
            topAd.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        if(topAd != null) {
            topAd.resume();
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if(topAd != null) {
            topAd.destroy();
        }
        // Passing null releases the open cursor as the screen is destroyed.
        jokeAdapter.changeCursor(null);
        super.onDestroy();
    }

    /**
     * Picks one of four queries, based on whether a filter is present and whether only favorites
     * are wanted, all sorted by title. For example, filter "cat" with favorites on selects rows
     * with favorite = '1' and a title LIKE '%cat%'.
     */
    public final void loadJokes()
    {
        // Filter the jokes based on filter and favorites.

        String filter = getIntent().getStringExtra("com.solrara.pinoyjokes.jokes.filter");
        Cursor cursor;
        // A null or empty filter skips the LIKE clause.
        if(filter != null && !"".equals(filter)) {
            boolean forFavorites = getIntent().getBooleanExtra("com.solrara.pinoyjokes.jokes.favorite", false);
            if(forFavorites) {
                // The filter goes in as a bound argument wrapped in % wildcards, so it matches
                // anywhere in the title.
                cursor = getContentResolver().query(
                        JokeContract.CONTENT_URI,
                        JokeAdapter.PROJECTION,
                        "favorite = ? AND title LIKE ?",
                        new String[]{"1", "%" + filter + "%"},
                        "title ASC");
            }
            else {
                cursor = getContentResolver().query(
                        JokeContract.CONTENT_URI,
                        JokeAdapter.PROJECTION,
                        "title LIKE ?",
                        new String[]{"%" + filter + "%"},
                        "title ASC");
            }
        }
        else {
            boolean forFavorites = getIntent().getBooleanExtra("com.solrara.pinoyjokes.jokes.favorite", false);
            if(forFavorites) {
                // Without a filter, favorites come from a separate path under the content URI
                // instead of a where clause.
                Uri uri = JokeContract.CONTENT_URI.buildUpon()
                        .appendPath("favorite")
                        .build();
                cursor = getContentResolver().query(
                        uri,
                        JokeAdapter.PROJECTION,
                        null, null,
                        "title ASC");
            } else {
                cursor = getContentResolver().query(
                        JokeContract.CONTENT_URI,
                        JokeAdapter.PROJECTION,
                        null, null,
                        "title ASC");
            }
        }
        // Closes the cursor here because it never reaches the adapter, then leaves the screen
        // since there is nothing to page through.
        if(cursor == null || cursor.getCount() == 0) {
            if(cursor != null)
                cursor.close();
            finish();
            return;
        }

        // changeCursor closes the cursor it replaces.
        jokeAdapter.changeCursor(cursor);
        // Setting the adapter again makes the pager rebuild its pages from the new cursor before
        // the position is applied.
        jokePager.setAdapter(pagerAdapter);
        // After a reload that shrinks the list, this may point past the last row, and the pager
        // then goes to the last available page.
        jokePager.setCurrentItem(startIndex);
    }

    /**
     * Builds the bottom adaptive banner the same way the home screen does and may also build a top
     * ad. Only the first call on an activity instance does anything.
     */
    public final void loadBannerAd() {
        if(bannerRequested.get())
            return;
        bannerRequested.set(true);

        bannerAd = new AdView(this);
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        float adWidth;
        float density;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            // The width is 0 before layout, for example when called from onCreate; then the full
            // window width is used.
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
        // Pixels become dp for the adaptive size. For example, 720 px at density 2.0 gives 360 dp.
        bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(adWidth / density)));
        String unitId = remoteConfig.getString("admob_banner_ad_unit_id");
        bannerAd.setAdUnitId(unitId);
        // Build the ad (banner) request.
        AdRequest bannerAdRequest = new AdRequest(new AdRequestData(15));

        bannerAd.loadAd(bannerAdRequest);
        // Clearing first keeps only this banner in the container.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // Load top ad
        if(remoteConfig.getBoolean("admob_show_top_ad")) {
            topAd = new AdView(this);
            // The size comes from a boolean resource: BANNER when it says landscape, LARGE_BANNER
            // otherwise.
            topAd.setAdSize(getResources().getBoolean(R.bool.isLandscape) ? AdSize.BANNER : AdSize.LARGE_BANNER);
            unitId = remoteConfig.getString("admob_top_ad_id");
            topAd.setAdUnitId(unitId);
            AdRequest topAdRequest = new AdRequest(new AdRequestData(15));
            topAd.loadAd(topAdRequest);
            // TopAdListener gets this activity and handles the top ad's load events.
            topAd.setAdListener(new TopAdListener(this, 0));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_joke, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Set the favorites menu icon and title for the current state.
        MenuItem favoriteItem = menu.findItem(R.id.action_add_favorite);
        int actionTitle;
        if(favorite) {
            favoriteItem.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_favorited_action));
            actionTitle = R.string.action_unfavorite;
        }
        else {
            favoriteItem.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_favorite_action));
            actionTitle = R.string.action_favorite;
        }
        // The title is set once here after the branch picks which string resource to use.
        favoriteItem.setTitle(getString(actionTitle));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
            // including this one, are removed instead of a new home screen being stacked.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_surprise) {
            // find random joke and show it
            if(jokeAdapter.isEmpty()) {
                // Happens when the adapter holds no rows; the user gets a message instead of a
                // jump.
                String msgToast = getString(R.string.response_no_jokes);
                Snackbar messageBar = Snackbar.make(findViewById(R.id.ad_container), msgToast);
                Snackbar.SnackbarLayout barView = messageBar.view;
                // The bar's layout params are anchored to ad_container before it is shown.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) barView.getLayoutParams();
                // Clearing the resolved anchor fields makes the layout look the anchor up again by
                // mAnchorId.
                params.mAnchorDirectChild = null;
                params.mAnchorView = null;
                params.mAnchorId = R.id.ad_container;
                barView.setLayoutParams(params);

                messageBar.show();
            }
            else {
                // Math.random is below 1, so the index stays within 0 to count minus 1. For
                // example, 0.73 with 10 jokes gives index 7.
                double rand = Math.random();
                double count = jokeAdapter.getCount();
                int index = (int)(rand * count);
                jokePager.setCurrentItem(index);
            }
            return true;
        }
        if(id == R.id.action_share_joke) {
            // share joke
            Cursor joke = (Cursor) jokeAdapter.getItem(jokePager.getCurrentItem());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, joke.getString(2));
            // Html.fromHtml turns the br tags into line breaks in the shared text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(joke.getString(2) + "<br />" + joke.getString(3) + "<br />" + getString(R.string.promo_hashtag)));

            String shareDialogTitle = getString(R.string.share_joke_title);
            startActivity(Intent.createChooser(shareIntent, shareDialogTitle));

            FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);
            // Logged as soon as the chooser is started, whether or not the user then shares.
            fbAnalytics.logEvent("share", null);
            return true;
        }
        if (id == R.id.action_about) {
            AboutDialog dialogFragment = new AboutDialog();
            dialogFragment.show(getSupportFragmentManager(), getString(R.string.aboutdlg_title));
            return true;
        }
        if (id == R.id.action_add_favorite) {
            Cursor cursor = (Cursor) jokeAdapter.getItem(jokePager.getCurrentItem());
            // Column 4 holds the favorite flag as 0 or 1.
            long status = cursor.getLong(4);
            boolean wasFavorite = status == 1L;
            // ContentValues for updating joke; toggles the favorite flag
            ContentValues updateJokeValues = new ContentValues();
            // abs(status - 1) flips the flag: 1 gives 0, and 0 gives 1.
            updateJokeValues.put("favorite", Long.valueOf(Math.abs(status - 1L)));
            // Targets the single row whose _id is read from column 0 of the current row.
            int rowsUpdated = getContentResolver().update(
                    JokeContract.CONTENT_URI,
                    updateJokeValues,
                    "_id = ?",
                    new String[]{String.valueOf(cursor.getLong(0))});
            // The message, analytics event and reload happen only if the provider reports a
            // changed row.
            if (rowsUpdated > 0) {
                String jokeTitle = cursor.getString(2);
                // The chosen string is formatted with the joke's title.
                String msgToast = (!wasFavorite ? String.format(getString(R.string.toast_favorite), jokeTitle) : String.format(getString(R.string.toast_unfavorite), jokeTitle));
                Snackbar messageBar = Snackbar.make(findViewById(R.id.ad_container), msgToast);
                Snackbar.SnackbarLayout barView = messageBar.view;
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) barView.getLayoutParams();
                params.mAnchorDirectChild = null;
                params.mAnchorView = null;
                params.mAnchorId = R.id.ad_container;
                barView.setLayoutParams(params);
                messageBar.show();

                String analyticsEvent = (!wasFavorite ? "favorite_joke" : "unfavorite_joke");
                FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);
                fbAnalytics.logEvent(analyticsEvent, null);

                // Updates the field that onPrepareOptionsMenu reads for the icon and title.
                favorite = !wasFavorite;

                // Requeries so the list reflects the change; in a favorites-only list an
                // unfavorited joke drops out, and if none remain the activity finishes.
                loadJokes();
                // Makes onPrepareOptionsMenu run again with the new favorite value.
                invalidateOptionsMenu();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
