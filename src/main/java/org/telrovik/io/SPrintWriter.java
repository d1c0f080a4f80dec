/*
 * A PrintWriter that writes into an in-memory StringWriter.
 */
package org.telrovik.io;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SPrintWriter extends PrintWriter {

    public SPrintWriter() {
        super(new StringWriter());
    }

    public SPrintWriter(int size) {
        super(new StringWriter(size));
    }

    @Override
    public String toString() {
        // Out is the StringWriter passed to super, so this returns everything written.
        return out.toString();
    }
}
