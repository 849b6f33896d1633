/*
 * Stand-in for the User Messaging Platform's FormError: what went wrong while gathering consent.
 */
package O2;

public final class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** The error message. */
    public String a() {
        return message;
    }
}
