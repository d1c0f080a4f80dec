/*
 * Checks that an unreferenced ClosingGuardian closes its Closable exactly once. GC and
 * finalization run up to 100 times, 10 ms apart, because their timing is not guaranteed.
 */
package org.telrovik.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClosingGuardianTest {

    @Test
    public void closesWhatIsLeftOpenWhenTheGuardianIsFinalized() throws InterruptedException {
        final IOUtilsTest.Counted closable = new IOUtilsTest.Counted(false);
        new ClosingGuardian(closable);
        for (int i = 0; i < 100 && !closable.isClosed(); i++) {
            System.gc();
            System.runFinalization();
            Thread.sleep(10);
        }
        assertEquals(1, closable.closes);
    }
}
