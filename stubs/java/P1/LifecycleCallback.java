/*
 * Stand-in for the Play services LifecycleCallback: a callback kept by the lifecycle fragment
 * (P1.z_2) and told when it stops.
 */
package P1;

public abstract class LifecycleCallback {

    /** Called when the fragment, and so its activity, stops. */
    public void onStop() {
    }
}
