/*
 * Stand-in for the Mobile Ads initialization listener.
 */
package com.google.android.gms.ads;

public interface OnInitializationCompleteListener {

    /**
     * The real method takes an InitializationStatus; this one takes none.
     */
    void onInitializationComplete();
}
