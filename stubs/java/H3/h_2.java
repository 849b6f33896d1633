/*
 * Stand-in for the Firebase Remote Config fetch continuation: uses the cached fetch while it is
 * younger than the minimum fetch interval, else fetches from the stand-in server, the
 * /remote_config.properties resource on the class path.
 */
package H3;

import j2.Continuation;
import j2.p_2;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class h_2 implements Continuation {

    private final l_2 handler;

    private final long minimumFetchIntervalSeconds;

    /** The headers are accepted as the real fetch takes them; the stand-in server ignores them. */
    public h_2(l_2 handler, long minimumFetchIntervalSeconds, Map headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public p_2 then(p_2 cachedConfigsTask) throws Exception {
        ConfigContainer cached = (ConfigContainer) cachedConfigsTask.getResult();
        long now = System.currentTimeMillis();
        if (cached != null && now - cached.fetchTime < minimumFetchIntervalSeconds * 1000) {
            return p_2.forResult(cached);
        }
        Properties properties = new Properties();
        try (InputStream in = h_2.class.getResourceAsStream("/remote_config.properties")) {
            properties.load(in);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
        ConfigContainer fetched = new ConfigContainer(values, now);
        handler.e.put(fetched);
        handler.g.a.edit().putLong("last_fetch_time_in_millis", now).commit();
        return p_2.forResult(fetched);
    }
}
