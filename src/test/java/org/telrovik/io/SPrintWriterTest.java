/*
 * Checks that an SPrintWriter's toString returns all printed text concatenated, with numbers
 * printed as their decimal text.
 */
package org.telrovik.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SPrintWriterTest {

    @Test
    public void returnsWhatWasPrinted() {
        final SPrintWriter writer = new SPrintWriter();
        writer.print("x = ");
        writer.print(42);
        assertEquals("x = 42", writer.toString());
    }
}
