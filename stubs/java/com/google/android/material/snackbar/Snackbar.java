/*
 * Stand-in for the Material Snackbar: a message bar at the bottom of the screen, above the view
 * named by its anchor id, that goes away after a short while.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Snackbar {

    /**
     * The duration is fixed here, while the real make takes one; 2750 ms is its LENGTH_LONG.
     */
    private static final long DURATION_MILLIS = 2750;

    public final SnackbarLayout view;

    private final ViewGroup parent;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new SnackbarLayout(parent.getContext());
        view.setText(text);
        view.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Makes a bar with the text, shown in the content frame of the view's window. */
    public static Snackbar make(View view, CharSequence text) {
        // This always uses the window's content frame, while the real make walks up from the view
        // to the nearest CoordinatorLayout first.
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), text);
    }

    /** Shows the bar. */
    public void show() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        View anchor = params.mAnchorId == View.NO_ID ? null : parent.findViewById(params.mAnchorId);
        if (anchor != null) {
            params.bottomMargin = anchor.getHeight();
        }
        parent.addView(view, params);
        view.postDelayed(() -> parent.removeView(view), DURATION_MILLIS);
    }

    /** The bar's layout: a dark bar with the message. */
    public static final class SnackbarLayout extends TextView {

        public SnackbarLayout(Context context) {
            super(context);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setTextColor(Color.WHITE);
            setBackgroundColor(0xFF323232);
        }
    }
}
