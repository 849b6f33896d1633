/*
 * Stand-in for the Firebase Remote Config fetch continuation: uses the cached fetch while it is
 * younger than the minimum fetch interval, else fetches from the stand-in server, the
 * /remote_config.properties resource on the class path.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FetchContinuation implements Continuation {

    private final ConfigFetchHandler handler;

    private final long minimumFetchIntervalSeconds;

    /** The headers are accepted as the real fetch takes them; the stand-in server ignores them. */
    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds, Map headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task then(Task cachedConfigsTask) throws Exception {
        ConfigContainer cached = (ConfigContainer) cachedConfigsTask.getResult();
        long now = System.currentTimeMillis();
        // The real fetch also checks backoff and answers from cache with a fetch response, not the
        // container.
        if (cached != null && now - cached.fetchTime < minimumFetchIntervalSeconds * 1000) {
            return Task.forResult(cached);
        }
        Properties properties = new Properties();
        try (InputStream in = FetchContinuation.class.getResourceAsStream("/remote_config.properties")) {
            properties.load(in);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
        ConfigContainer fetched = new ConfigContainer(values, now);
        handler.fetchedConfigsCache.put(fetched);
        // The real client also stores a fetch status here.
        handler.frcMetadata.sharedPreferences.edit().putLong("last_fetch_time_in_millis", now).commit();
        return Task.forResult(fetched);
    }
}
