/*
 * Stand-in for the Material Snackbar: a message bar at the bottom of the screen, above the view
 * named by its anchor id, that goes away after a short while.
 */
package J2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import A.f_2;

public final class k_2 {

    private static final long DURATION_MILLIS = 2750;

    public final h_2 i;

    private final ViewGroup parent;

    private k_2(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        i = new h_2(parent.getContext());
        i.setText(text);
        i.setLayoutParams(new f_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Makes a bar with the text, shown in the content frame of the view's window. */
    public static k_2 f(View view, CharSequence text) {
        return new k_2((ViewGroup) view.getRootView().findViewById(android.R.id.content), text);
    }

    /** Shows the bar. */
    public void g() {
        f_2 params = (f_2) i.getLayoutParams();
        View anchor = params.f == View.NO_ID ? null : parent.findViewById(params.f);
        if (anchor != null) {
            params.bottomMargin = anchor.getHeight();
        }
        parent.addView(i, params);
        i.postDelayed(() -> parent.removeView(i), DURATION_MILLIS);
    }
}
