package org.telrovik.log;

/**
 * @deprecated Util Classes move to org.telrovik.lang package
 */
@Deprecated
public abstract class ThreadUtils extends org.telrovik.lang.ThreadUtils {
}
