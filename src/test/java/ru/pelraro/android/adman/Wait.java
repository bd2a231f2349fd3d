/*
 * Drains Robolectric's main looper and then polls the condition, sleeping 20 ms between rounds, so
 * callbacks the library posts from background threads get run on the main thread. Once 10 seconds
 * pass without the condition holding, fail ends the test.
 */
package ru.pelraro.android.adman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the ad library's background work has brought about a condition. */
public final class Wait {

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
