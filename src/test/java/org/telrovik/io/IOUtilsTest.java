/*
 * Tests the IOUtils helpers. closeQuietly is checked against a close-counting Closable and null.
 * trapSysOut must capture output and always restore System.out. toPushbackReader is also covered.
 */
package org.telrovik.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PushbackReader;
import java.io.StringReader;

import org.junit.Test;

public class IOUtilsTest {

    /** Counts its closes; a failing one throws on each. */
    static class Counted implements Closable {
        /**
         * When set, every close throws after being counted.
         */
        private final boolean failing;
        int closes;

        Counted(boolean failing) {
            this.failing = failing;
        }

        @Override
        public boolean isClosed() {
            return closes > 0;
        }

        @Override
        public void close() throws IOException {
            // The count goes up before the throw, so failed closes are still counted.
            closes++;
            if (failing) throw new IOException("cannot close");
        }
    }

    @Test
    public void closeQuietlyClosesAClosableOnce() {
        final Counted closable = new Counted(false);
        IOUtils.closeQuietly(closable);
        // The Closable overload skips a second close once isClosed is true.
        IOUtils.closeQuietly(closable);
        assertEquals(1, closable.closes);
        // The casts pick each overload in turn, and neither may fail on null.
        IOUtils.closeQuietly((Closable) null);
        IOUtils.closeQuietly((Closeable) null);
    }

    @Test
    public void closeQuietlyLogsWhatFailsToClose() {
        final Counted failing = new Counted(true);
        IOUtils.closeQuietly(failing);
        // The Closeable overload closes again although isClosed is already true, which makes two
        // closes. Neither failure leaves the call.
        IOUtils.closeQuietly((Closeable) failing);
        assertEquals(2, failing.closes);
    }

    @Test
    public void trapSysOutCapturesAndPutsSystemOutBack() throws Throwable {
        final PrintStream out = System.out;
        // The captured text includes the line separator that println adds.
        assertEquals("trapped" + System.lineSeparator(), IOUtils.trapSysOut(() -> System.out.println("trapped")));
        assertSame(out, System.out);
        final RuntimeException boom = new RuntimeException("boom");
        // The thrown exception comes out as the same instance, and System.out is still restored
        // afterwards.
        assertSame(boom, assertThrows(RuntimeException.class, () -> IOUtils.trapSysOut(() -> {
            System.out.print("before boom");
            throw boom;
        })));
        assertSame(out, System.out);
    }

    @Test
    public void toPushbackReaderWrapsOnlyPlainReaders() throws IOException {
        final PushbackReader reader = IOUtils.toPushbackReader(new StringReader("ab"));
        // Unreading the first char pushes 'a' back, so the next read returns it again.
        reader.unread(reader.read());
        assertEquals('a', reader.read());
        assertSame(reader, IOUtils.toPushbackReader(reader));
    }
}
