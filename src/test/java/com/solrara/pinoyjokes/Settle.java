/*
 * Shared polling helpers for the tests. until idles the main looper and sleeps 20 ms per round,
 * for up to 250 rounds, until the condition holds, and then asserts it. idle runs ten such rounds
 * with no condition to wait for.
 */
package com.solrara.pinoyjokes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, letting background work land, until the condition holds (5 s at most). */
final class Settle {

    private Settle() {
    }

    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        // A final idle and check let a condition met during the last sleep pass, while one never
        // met fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets pending work land without waiting for anything in particular. */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
