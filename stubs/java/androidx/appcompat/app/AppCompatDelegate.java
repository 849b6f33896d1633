/*
 * Stand-in for the AppCompat delegate statics: the app's night mode, applied by the AppCompatActivity
 * base.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class AppCompatDelegate {

    private static final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    private static int nightMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    private AppCompatDelegate() {
    }

    /**
     * Applies a stored theme value: "light", "dark", or anything else (null included) to follow
     * the system. Running activities are recreated when the mode changes.
     */
    public static void applyTheme(String theme) {
        // Night mode is kept as Configuration UI_MODE_NIGHT bits, unlike AppCompatDelegate, which
        // uses its own MODE_NIGHT_ constants with setDefaultNightMode.
        int mode = "dark".equals(theme) ? Configuration.UI_MODE_NIGHT_YES
                : "light".equals(theme) ? Configuration.UI_MODE_NIGHT_NO
                : Configuration.UI_MODE_NIGHT_UNDEFINED;
        if (mode == nightMode) {
            return;
        }
        nightMode = mode;
        // Activities of an earlier application in the same VM (a host may start several) stay as
        // they are.
        Application application = ActivityThread.currentApplication();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getApplication() == application) {
                activity.recreate();
            }
        }
    }

    /** The night mode bits to apply, or UI_MODE_NIGHT_UNDEFINED to follow the system. */
    public static int nightMode() {
        return nightMode;
    }

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
