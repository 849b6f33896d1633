/*
 * Stand-in for the Mobile Ads AdSize: a width and a height in dp.
 */
package q1;

import android.content.Context;

public final class e_2 {

    /** The large banner, 320 x 100. */
    public static final e_2 i = new e_2(320, 100);

    /** The banner, 320 x 50. */
    public static final e_2 j = new e_2(320, 50);

    public final int width;

    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for a width in dp: about a sixth of it, 50 to 90 dp high. */
    public static e_2 a(Context context, int width) {
        return new e_2(width, Math.max(50, Math.min(90, width / 6)));
    }
}
