/*
 * Stand-in for FirebaseRemoteConfig: the active config values of the app, kept in its
 * SharedPreferences, with the fetch handler and the executor that activation runs on.
 */
package G3;

import android.app.ActivityThread;
import android.app.Application;

import H3.ConfigCache;
import H3.ConfigContainer;
import H3.l_2;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {

    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private static c_2 instance;

    /** The fetch handler. */
    public final l_2 g;

    /** Runs activation. */
    public final Executor c = BACKGROUND;

    /** The active config, as kept. */
    final ConfigCache activated;

    /** The active values that c and a read. */
    volatile Map<String, String> values = Collections.emptyMap();

    private final Application application;

    private c_2(Application application) {
        this.application = application;
        g = new l_2(application, BACKGROUND);
        activated = new ConfigCache(application, "frc_activated");
    }

    /** The instance for the running application. */
    public static synchronized c_2 b() {
        Application current = ActivityThread.currentApplication();
        // A host may start a new application in the same VM; its config starts from its own data.
        if (instance == null || instance.application != current) {
            instance = new c_2(current);
        }
        return instance;
    }

    /** Loads the kept active values. */
    public void e() {
        ConfigContainer container = activated.read();
        values = container == null ? Collections.emptyMap() : container.values;
    }

    /** The active string value, or "" when none. */
    public String c(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** The active boolean value: true for "true", "1", "yes" or "on" in any case. */
    public boolean a(String key) {
        String value = c(key).toLowerCase(Locale.ROOT);
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
