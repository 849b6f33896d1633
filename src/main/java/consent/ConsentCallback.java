package consent;

import O2.a_2;

/**
 * Told when consent gathering has finished, with the form error, or null when there was none.
 */
public interface ConsentCallback {

    void consentGatheringComplete(a_2 formError);
}
