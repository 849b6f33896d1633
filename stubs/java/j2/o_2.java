/*
 * Stand-in for the Play services TaskOnStopCallback: keeps completion listeners bound to an
 * activity and cancels them when its lifecycle fragment stops.
 */
package j2;

import P1.LifecycleCallback;
import P1.z_2;

import java.util.ArrayList;
import java.util.List;

public final class o_2 extends LifecycleCallback {

    private final List<l_2> listeners = new ArrayList<>();

    /** Registers itself with the fragment under "TaskOnStopCallback". */
    public o_2(z_2 fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    /** Keeps a listener, to cancel on stop. */
    public void h(l_2 listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void onStop() {
        synchronized (listeners) {
            for (l_2 listener : listeners) {
                listener.cancel();
            }
            listeners.clear();
        }
    }
}
