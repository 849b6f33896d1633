/*
 * Stand-in for the Mobile Ads AdRequest.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.AdRequestData;

public final class AdRequest {

    public final AdRequestData data;

    public AdRequest(AdRequestData data) {
        this.data = data;
    }
}
