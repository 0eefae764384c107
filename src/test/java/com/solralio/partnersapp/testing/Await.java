/*
 * Pumps Robolectric's main looper in 100 ms steps of simulated time, sleeping 20 ms of real time
 * between steps so background threads can finish, until the condition holds. It fails with an
 * AssertionError after 15 seconds of wall-clock time. A final idle runs whatever the last step
 * queued.
 */
package com.solralio.partnersapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, and lets background work (network, loading) go on, until a condition holds. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on; the deadline still ends the
                // loop.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
