/*
 * Stand-in for the AppCompat resources helper.
 */
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {

    private AppCompatResources() {
    }

    /** The drawable resource. */
    public static Drawable getDrawable(Context context, int resId) {
        // Uses Context.getDrawable alone, without AppCompat's tinting and vector fallbacks.
        return context.getDrawable(resId);
    }
}
