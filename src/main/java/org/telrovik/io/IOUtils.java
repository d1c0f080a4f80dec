package org.telrovik.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PushbackReader;
import java.io.Reader;

import org.telrovik.lang.ThreadUtils;
import org.telrovik.lang.UtilConstractedAssertionError;
import org.telrovik.log.GenericMarker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class which provides shortcuts to {@code InputStream}/{@code Reader} and
 * {@code OutputStream}/{@code Writer}
 * 
 * <p>
 * well-known {@code closeQuietly} methods that hides {@link IOException} using assert on checked-in
 * by the method {@link #closeQuietly(Closable)}, this class suppose that is not harmful program
 * state or cases that {@link IOException} has been thrown. <br>
 * The rules are simple:
 * </p>
 * <ul>
 * <li>On {@link Closable#close()} or {@link Closeable#close()} throws {@link IOException} should be
 * logged as a kind of log-level based on severity level, if needs to be echoed to user, it is
 * programmer's responsibility to raise another {@link IOException} with message for user<br>
 * this class only log error message by using {@link GenericMarker#FAILED_TO_CLOSE} for any kind of
 * {@link IOException}s
 * </ul>
 *
 */
public class IOUtils {
    private static final Logger LOG = LoggerFactory.getLogger(IOUtils.class);

    /**
     * The constructor throws, so the class cannot be instantiated, not even through reflection.
     */
    private IOUtils() {
        throw new UtilConstractedAssertionError(IOUtils.class);
    }

    /**
     * Closes a {@link Closable} quietly, unless it is already closed.
     * 
     * @param closable
     *            to close, possibly null
     * 
     * @see Closable#close()
     * @see #closeQuietly(Closeable)
     */
    public static void closeQuietly(Closable closable) {
        if (closable == null)
            return;

        // If the resource is already closed, close is not called again.
        if (closable.isClosed())
            return;

        try {
            closable.close();
        } catch (IOException ioe) {
            // The log message names the resource and the frame of the code that called this
            // method.
            Object[] args = new Object[] { closable,
                    ThreadUtils.getCallingStackTraceElement() };
            LOG.warn(GenericMarker.FAILED_TO_CLOSE, "FAILED to close {} at {}", args);
        }
    }

    /**
     * Closes a {@link Closeable} unconditionally, if occured {@link IOException}, just log an error
     * message by using {@link GenericMarker#FAILED_TO_CLOSE}
     * 
     * @param closeable
     *            to close, possibly null
     * 
     * @see Closeable#close()
     * @see #closeQuietly(Closable)
     */
    public static void closeQuietly(Closeable closeable) {
        // Unlike the Closable overload, close is called even if the resource is already closed.
        if (closeable == null)
            return;

        try {
            closeable.close();
        } catch (IOException ioe) {
            Object[] args = new Object[] { closeable,
                    ThreadUtils.getCallingStackTraceElement() };
            LOG.warn(GenericMarker.FAILED_TO_CLOSE, "FAILED to close {} at {}", args);
        }
    }

    /**
     * Runs <tt>runnable</tt> while capturing {@link System#out}, and returns the captured text.
     * 
     * @throws Throwable if thrown by <tt>runnable</tt>
     */
    public static String trapSysOut(Runnable runnable) throws Throwable {
        // System.out is global, so output from other threads during the run is captured too.
        final PrintStream originalOut = System.out;
        final PrintStream out = new SPrintStream();
        try {
            System.setOut(out);
            runnable.run();
        } catch (Throwable e) {
            // On failure, the capture stream is printed to the original System.out before the
            // exception is rethrown.
            out.flush();
            originalOut.println(out);
            throw e;
        } finally {
            // The finally block restores the original stream on every path, including when an
            // exception is thrown.
            out.flush();
            System.setOut(originalOut);
        }
        return out.toString();
    }

    /**
     * Creates a {@link PushbackReader} by decoration if the {@code Reader} is not {@link
     * PushbackReader}.
     * 
     * @param reader to wrap
     * @return a {@code PushbackReader} instance
     * 
     * @see Reader
     * @see PushbackReader
     */
    public static PushbackReader toPushbackReader(Reader reader) {
        // An existing PushbackReader is returned as it is. Wrapping it again would create a
        // second, separate pushback buffer.
        if (reader instanceof PushbackReader)
            return (PushbackReader) reader;
        return new PushbackReader(reader);
    }
}
