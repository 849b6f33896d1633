/*
 * Stand-in for the Mobile Ads AdRequest.
 */
package q1;

import g2.n0_2;

public final class d_2 {

    public final n0_2 data;

    public d_2(n0_2 data) {
        this.data = data;
    }
}
