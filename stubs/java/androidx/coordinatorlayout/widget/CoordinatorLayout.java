/*
 * Stand-in for the CoordinatorLayout, of which only its layout params are used.
 */
package androidx.coordinatorlayout.widget;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Not a view here, unlike CoordinatorLayout, which is a ViewGroup.
 */
public final class CoordinatorLayout {

    private CoordinatorLayout() {
    }

    /** Layout params anchored to the view whose id is mAnchorId, once resolved to the two views. */
    public static final class LayoutParams extends FrameLayout.LayoutParams {

        public int mAnchorId = View.NO_ID;

        public View mAnchorView;

        public View mAnchorDirectChild;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
