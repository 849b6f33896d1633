/*
 * Stand-in for the AppCompat action bar that AppCompatActivity.getSupportActionBar() hands out, over
 * the platform action bar.
 */
package androidx.appcompat.app;

import android.app.ActionBar;

public final class SupportActionBar {

    private final ActionBar actionBar;

    SupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides the Up button. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the action bar. */
    public void show() {
        actionBar.show();
    }
}
