/*
 * Extends Closeable with a check of whether close already happened.
 */
package org.telrovik.io;

import java.io.Closeable;

public interface Closable extends Closeable {
    boolean isClosed();
}
