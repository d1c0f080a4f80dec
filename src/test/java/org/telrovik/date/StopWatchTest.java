/*
 * Checks that a StopWatch runs from construction and that stop returns the elapsed time. After
 * that, glance stays frozen at that value, and a second stop throws IllegalStateException.
 */
package org.telrovik.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopWatchTest {

    @Test
    public void runsUntilStoppedOnce() throws InterruptedException {
        final StopWatch watch = new StopWatch();
        assertTrue(watch.isRunning());
        Thread.sleep(20);
        final long elapsed = watch.stop();
        // Sleeping gives only a lower bound, so the elapsed time is checked with at least, not
        // equality.
        assertTrue(elapsed >= 20);
        assertFalse(watch.isRunning());
        Thread.sleep(20);
        assertEquals(elapsed, watch.glance());
        assertThrows(IllegalStateException.class, () -> watch.stop());
    }
}
