/*
 * Stand-in for the Firebase Remote Config ConfigFetchHandler: what a fetch needs (its executor, the
 * fetched-config cache, the metadata and the custom headers).
 */
package H3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class l_2 {

    /** Default minimum fetch interval, in seconds (12 hours). */
    public static final long i = 43200;

    /** Throttle backoff durations, in minutes. */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Runs the fetch. */
    public final Executor c;

    /** The last fetched config. */
    public final ConfigCache e;

    /** Fetch metadata. */
    public final p_2 g;

    /** Custom headers sent with a fetch. */
    public final Map<String, String> h = new HashMap<>();

    public l_2(Context context, Executor executor) {
        c = executor;
        e = new ConfigCache(context, "frc_fetched");
        g = new p_2(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }
}
