/*
 * Dialog button listener that saves the given version code in the preferences when clicked,
 * whichever button was pressed.
 */
package ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * OK on the release notes: stores the installed version code, so the notes show once per update.
 */
public final class VersionListener implements DialogInterface.OnClickListener {

    private final SharedPreferences preferences;

    private final int versionCode;

    public VersionListener(SharedPreferences preferences, int versionCode) {
        this.preferences = preferences;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply saves the edit in the background, so the click returns at once.
        preferences.edit().putInt("com.solrara.pinoyjokes.app.version", versionCode).apply();
    }
}
