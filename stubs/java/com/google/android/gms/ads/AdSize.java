/*
 * Stand-in for the Mobile Ads AdSize: a width and a height in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    /** The large banner, 320 x 100. */
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    /** The banner, 320 x 50. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;

    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for a width in dp: about a sixth of it, 50 to 90 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Heights come from the width alone and the context is ignored, while the real SDK also
        // weighs the device screen; width 360 gives 60, width 600 is capped at 90.
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
