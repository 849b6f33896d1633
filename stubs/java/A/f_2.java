/*
 * Stand-in for the CoordinatorLayout layout params: f is the anchor view's id, k and l the anchor
 * view and its direct child once resolved.
 */
package A;

import android.view.View;
import android.widget.FrameLayout;

public final class f_2 extends FrameLayout.LayoutParams {

    public int f = View.NO_ID;

    public View k;

    public View l;

    public f_2(int width, int height, int gravity) {
        super(width, height, gravity);
    }
}
