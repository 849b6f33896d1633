/*
 * Stand-in for the lifecycle registry behind ProcessLifecycleOwner: it tells its observers when
 * the app starts and stops.
 */
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProcessLifecycle extends Lifecycle {

    private final LifecycleOwner owner;

    private final List<DefaultLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    private State state = State.CREATED;

    ProcessLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Any other LifecycleObserver fails this cast, unlike a LifecycleRegistry, which also
        // takes LifecycleEventObserver observers.
        DefaultLifecycleObserver lifecycleObserver = (DefaultLifecycleObserver) observer;
        observers.add(lifecycleObserver);
        lifecycleObserver.onCreate(owner);
        if (state.isAtLeast(State.STARTED)) {
            lifecycleObserver.onStart(owner);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    void moveTo(State newState) {
        state = newState;
        for (DefaultLifecycleObserver observer : observers) {
            if (newState == State.STARTED) {
                observer.onStart(owner);
            } else {
                observer.onStop(owner);
            }
        }
    }

    void reset() {
        observers.clear();
        state = State.CREATED;
    }
}
