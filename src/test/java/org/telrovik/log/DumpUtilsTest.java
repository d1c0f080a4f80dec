/*
 * Checks the hex dump layout: a hex offset, 16 bytes per line, then the bytes as text, with
 * unprintable bytes shown as dots.
 */
package org.telrovik.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DumpUtilsTest {

    @Test
    public void hexShowsOffsetBytesAndText() {
        // 18 chars make one full line of 16 and a second line of 2, at offset 0x10.
        final String[] lines = DumpUtils.hex("0123456789abcdef\tz").split(System.lineSeparator());
        assertEquals(2, lines.length);
        assertEquals("00: 30 31 32 33 34 35 36 37 38 39 61 62 63 64 65 66  0123456789abcdef", lines[0]);
        final int textColumn = lines[0].indexOf("0123456789abcdef", 4);
        // The text column lines up with the first line even on a short line, and the tab shows as
        // '.'.
        assertEquals(".z", lines[1].substring(textColumn));
        assertEquals("10: 09 7A", lines[1].substring(0, textColumn).trim());
    }
}
