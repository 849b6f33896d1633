/*
 * Stand-in for the User Messaging Platform's FormError: what went wrong while gathering consent.
 */
package com.google.android.ump;

/**
 * The real FormError also has an error code.
 */
public final class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }
}
