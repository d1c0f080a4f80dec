/*
 * Prints into an in-memory byte buffer, and toString returns everything printed so far as text.
 */
package org.telrovik.io;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SPrintStream extends PrintStream {

    public SPrintStream() {
        super(new ByteArrayOutputStream());
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
