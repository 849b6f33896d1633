/*
 * Stand-in for the Firebase Remote Config activate step: makes the last fetched values the active
 * ones when they are newer; the task's result tells whether anything was activated.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ActivateContinuation implements SuccessContinuation {

    private final FirebaseRemoteConfig config;

    public ActivateContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Object ignored) {
        ConfigContainer fetched = config.fetchHandler.fetchedConfigsCache.read();
        ConfigContainer active = config.activated.read();
        if (fetched == null || (active != null && fetched.fetchTime <= active.fetchTime)) {
            return Task.forResult(Boolean.FALSE);
        }
        config.activated.put(fetched);
        config.values = fetched.values;
        return Task.forResult(Boolean.TRUE);
    }
}
