/*
 * Stand-in for the AppCompat resources helper.
 */
package S2;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class b_2 {

    private b_2() {
    }

    /** The drawable resource. */
    public static Drawable j(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
