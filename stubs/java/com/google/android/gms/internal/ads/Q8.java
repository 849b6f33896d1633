/*
 * Stand-in for the Mobile Ads interstitial implementation: its full-screen ad is field c.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import A1.a_2;
import x1.J;

public final class Q8 extends a_2 {

    public final J c = new J();

    @Override
    public void b(Activity activity) {
        c.show(activity);
    }
}
