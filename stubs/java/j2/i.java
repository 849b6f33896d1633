/*
 * Stand-in for the Play services TaskExecutors: the main-thread executor.
 */
package j2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {

    /** Runs commands on the main looper. */
    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private i() {
    }
}
