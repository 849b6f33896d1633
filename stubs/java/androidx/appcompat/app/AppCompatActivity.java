/*
 * Stand-in for the AppCompat activity base (AppCompatActivity): a platform Activity that takes a
 * Toolbar as its action bar, hands out the fragment manager, and applies the app's night mode.
 */
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    private FragmentManager fragmentManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int nightMode = AppCompatDelegate.nightMode();
        if (nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED) {
            Configuration override = new Configuration();
            override.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightMode;
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.register(this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.unregister(this);
        super.onDestroy();
    }

    /** Sets the toolbar as this activity's action bar. */
    public final void setSupportActionBar(Toolbar toolbar) {
        // Takes the platform Toolbar and sets it as the platform action bar, unlike AppCompat,
        // whose method takes its own Toolbar class.
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public final SupportActionBar getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        // A new wrapper is made on every call, whereas AppCompat returns the single action bar its
        // delegate holds.
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    /** The fragment manager of this activity. */
    public final FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
