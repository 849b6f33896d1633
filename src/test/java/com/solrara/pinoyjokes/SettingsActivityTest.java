/*
 * Tests the theme setting in SettingsActivity: its list row, the dialog that picks a value, what
 * happens when a change is accepted or refused, Up navigation, and the fragment given a root key
 * that is not a screen. setUp builds the activity and idles so the preference fragment is
 * attached. It then keeps the controller, the fragment, the fragment's ListView and the theme key
 * for the tests. tearDown destroys the activity and clears the applied theme through
 * AppCompatDelegate.applyTheme(null).
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private SettingsActivity.PreferencesFragment fragment;
    private ListView list;
    private String key;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (SettingsActivity.PreferencesFragment) activity.getFragmentManager().findFragmentById(R.id.settings);
        // The fragment's view is used directly as a ListView, and row 0 is the theme preference.
        list = (ListView) fragment.getView();
        key = activity.getString(R.string.settings_list_key);
    }

    @After
    public void tearDown() {
        controller.destroy();
        AppCompatDelegate.applyTheme(null);
    }

    @Test
    public void pickingDarkSavesLogsAndAppliesTheTheme() {
        assertEquals("Theme", rowText(android.R.id.text1));
        // Before any pick, the row's summary shows the default entry.
        assertEquals("Follow the system", rowText(android.R.id.text2));

        // Entry 1 is Dark, which is stored as dark.
        pickEntry(1);

        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null));
        assertEquals("Dark", rowText(android.R.id.text2));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("theme_changed")));
        // The night mode is set in AppCompatDelegate at once. After idling, the controller's
        // activity also reports a night uiMode in its resources.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, AppCompatDelegate.nightMode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void upReturnsHome() {
        // The platform handles Up through the action bar and navigates up to the manifest's parent.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void rejectedPickLeavesTheStoredValue() {
        ListPreference theme = (ListPreference) fragment.mPreferenceManager.mPreferenceScreen.findPreference(key);
        // Replaces the preference's change listener with one that refuses every value.
        theme.mOnChangeListener = (preference, newValue) -> false;

        pickEntry(1);

        // A refused change keeps both the stored system value and the row's summary.
        assertEquals("system", PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null));
        assertEquals("Follow the system", rowText(android.R.id.text2));
    }

    @Test
    public void rootKeyThatIsNotAScreenThrows() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> fragment.onCreatePreferences(key));
        assertEquals("Preference object with key theme is not a PreferenceScreen", e.getMessage());
    }

    /** Clicks the theme row and picks the entry at the index in the dialog it opens. */
    private void pickEntry(int index) {
        // Clicks row 0 with a freshly built view for it, which opens the list preference's dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView entries = dialog.getListView();
        // The entry's index is passed as both its position and its id.
        entries.performItemClick(entries.getAdapter().getView(index, null, entries), index, index);
    }

    private String rowText(int id) {
        // A new row view is built on every call, so the text reflects the current summary.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
