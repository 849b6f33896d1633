/*
 * Stand-in for the Firebase Remote Config ConfigFetchHandler: what a fetch needs (its executor, the
 * fetched-config cache, the metadata and the custom headers).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Only holds fields; the real handler runs the fetch itself through its own fetch methods and HTTP
 * client.
 */
public final class ConfigFetchHandler {

    /** Default minimum fetch interval, in seconds (12 hours). */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200;

    /** Runs the fetch. */
    public final Executor executor;

    /** The last fetched config. */
    public final ConfigCacheClient fetchedConfigsCache;

    /** Fetch metadata. */
    public final ConfigMetadataClient frcMetadata;

    /** Custom headers sent with a fetch. */
    public final Map<String, String> customHttpHeaders = new HashMap<>();

    public ConfigFetchHandler(Context context, Executor executor) {
        this.executor = executor;
        fetchedConfigsCache = new ConfigCacheClient(context, "frc_fetched");
        frcMetadata = new ConfigMetadataClient(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }
}
