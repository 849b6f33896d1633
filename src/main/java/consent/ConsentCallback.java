/*
 * A single callback method that consent gathering calls when the flow finishes.
 */
package consent;

import com.google.android.ump.FormError;

/**
 * Told when consent gathering has finished, with the form error, or null when there was none.
 */
public interface ConsentCallback {

    void consentGatheringComplete(FormError formError);
}
