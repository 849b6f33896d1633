/*
 * Stand-in for the AndroidX ProcessLifecycleOwner: the lifecycle of the whole app, started when its
 * first activity starts and stopped when its last one stops.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle(this);

    private Application application;

    private int startedActivities;

    private ProcessLifecycleOwner() {
    }

    /** The process lifecycle owner. */
    public static ProcessLifecycleOwner get() {
        return sInstance;
    }

    /** The process lifecycle, bound to the process's application. */
    @Override
    public ProcessLifecycle getLifecycle() {
        // Binds to the application only when getLifecycle is called, whereas AndroidX attaches at
        // app startup and also moves to RESUMED.
        Application current = ActivityThread.currentApplication();
        // A process has one application; the host may start a new one in the same VM, and the
        // lifecycle then follows the new one from its start.
        if (current != null && current != application) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            application = current;
            startedActivities = 0;
            lifecycle.reset();
            current.registerActivityLifecycleCallbacks(this);
        }
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedActivities == 1) {
            lifecycle.moveTo(Lifecycle.State.STARTED);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops as soon as the count reaches zero, without the delay AndroidX waits so a recreated
        // activity does not stop the process lifecycle.
        if (startedActivities > 0 && --startedActivities == 0) {
            lifecycle.moveTo(Lifecycle.State.CREATED);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
