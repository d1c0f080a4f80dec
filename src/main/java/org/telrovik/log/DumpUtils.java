/*
 * Formats the bytes of a string, encoded with the platform default charset, as a hex dump. Each
 * row has an offset, up to 16 hex bytes and the same bytes as text.
 */
package org.telrovik.log;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.telrovik.io.SPrintWriter;
import org.telrovik.lang.UtilConstractedAssertionError;

public class DumpUtils {

	private DumpUtils() {
		throw new UtilConstractedAssertionError(DumpUtils.class);
	}

	public static String hex(String string) {
		final PrintWriter w = new SPrintWriter();
		final byte[] bytes = string.getBytes();
		final int byteLen = bytes.length;
		// The offset width is the hex digit count of the length. For 20 bytes (0x14), offsets
		// print as "00:" and "10:".
		final int digit = Integer.toString(byteLen, 16).length();
		final String lineFormat = "%0" + digit + "X:";
		for (int i = 0; i < byteLen; i++) {
			if (i % 16 == 0) w.print(String.format(lineFormat, i));
			w.print(String.format(" %02X", bytes[i]));
			if (i % 16 == 15) {
				w.print("  ");
				w.print(text(bytes, i - 15, i + 1));
				w.println();
			}
		}
		final int remainder = byteLen % 16;
		if (remainder != 0) {
			// Each missing byte is padded with three spaces, the width of one " %02X" cell, so the
			// text of a short last row lines up with full rows.
			for (int i = 0; i < 16 - remainder; i++) {
				w.print("   ");
			}
			w.print("  ");
			w.print(text(bytes, byteLen - remainder, byteLen));
			w.println();
		}
		return w.toString();
	}

	private static String text(byte[] bytes, int from, int to) {
		List<Byte> buff = new ArrayList<Byte>(16);
		for (int i = from; i < to; i++) {
			final char c = (char)bytes[i];
			// Whitespace becomes '.' so that line breaks and tabs stay inside the row. Other bytes
			// round-trip through the char cast unchanged.
			buff.add((byte)(Character.isWhitespace(c) ? '.' : c));
		}
		byte[] text = new byte[buff.size()];
		int i = 0;
		for (Byte c : buff) {
			text[i++] = c;
		}
		return new String(text);
	}

}
