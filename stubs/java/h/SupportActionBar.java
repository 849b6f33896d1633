/*
 * Stand-in for the AppCompat action bar that h.j_2.g() hands out, over the platform action bar.
 */
package h;

import android.app.ActionBar;

public final class SupportActionBar {

    private final ActionBar actionBar;

    SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides the Up button. */
    public void L(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the action bar. */
    public void M() {
        actionBar.show();
    }
}
