/*
 * Stand-in for the ads request builder's inner data that AdRequest is made from.
 */
package com.google.android.gms.ads.internal.client;

public final class AdRequestData {

    public final int flags;

    public AdRequestData(int flags) {
        this.flags = flags;
    }
}
