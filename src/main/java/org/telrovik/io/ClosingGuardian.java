/*
 * Closes a Closable during finalization if nobody closed it, then logs a warning naming the stack
 * frame recorded when the guardian was made.
 */
package org.telrovik.io;

import org.telrovik.lang.ThreadUtils;
import org.telrovik.log.GenericMarker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClosingGuardian {
    private static final Logger LOG = LoggerFactory.getLogger(ClosingGuardian.class);

    private final Closable closable;
    private final StackTraceElement owner;

    public ClosingGuardian(Closable closable) {
        if (closable == null)
            throw new NullPointerException("closable");
        this.closable = closable;
        // This frame from ThreadUtils is what the warning below reports.
        this.owner = ThreadUtils.getCallingStackTraceElement();
    }

    @Override
    protected void finalize() {
        // An already closed resource is left alone and logs nothing.
        if (closable.isClosed())
            return;

        IOUtils.closeQuietly(closable);
        LOG.warn(GenericMarker.CLOSE, "close {} at {}", closable, owner);
    }
}
