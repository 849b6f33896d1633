/*
 * Stand-in for the AppCompat activity base (AppCompatActivity): a platform Activity that takes a
 * Toolbar as its action bar, hands out the fragment manager, and applies the app's night mode.
 */
package h;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toolbar;

import f4.g_2;
import g0.B_2;

public class j_2 extends Activity {

    private B_2 fragmentManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int nightMode = g_2.nightMode();
        if (nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED) {
            Configuration override = new Configuration();
            override.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightMode;
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_2.register(this);
    }

    @Override
    protected void onDestroy() {
        g_2.unregister(this);
        super.onDestroy();
    }

    /** Sets the toolbar as this activity's action bar. */
    public final void t(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public final SupportActionBar g() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    /** The fragment manager of this activity. */
    public final B_2 h() {
        if (fragmentManager == null) {
            fragmentManager = new B_2(getFragmentManager());
        }
        return fragmentManager;
    }
}
