/*
 * Stand-in for the ads request builder's inner data that q1.d_2 is made from.
 */
package g2;

public final class n0_2 {

    public final int flags;

    public n0_2(int flags) {
        this.flags = flags;
    }
}
