package org.telrovik.log;

/**
 * @deprecated Util Classes move to org.telrovik.date package
 */
@Deprecated
public class StopWatch extends org.telrovik.date.StopWatch {
}
