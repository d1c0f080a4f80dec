/*
 * Measures wall-clock milliseconds from construction until a single stop call. Elapsed stays -1
 * while running. Glance, stop and isRunning all synchronize on the instance, so they see one
 * consistent state.
 */
package org.telrovik.date;

public class StopWatch {
    private final long start;
    private long elapsed;

    public StopWatch() {
        start = System.currentTimeMillis();
        // The negative value marks the running state that isRunning tests.
        elapsed = -1;
    }

    public synchronized long glance() {
        return (isRunning() ? (System.currentTimeMillis() - start) : elapsed);
    }

    public synchronized long stop() {
        if (!isRunning())
            throw new IllegalStateException("StopWatch was already stopped");
        elapsed = System.currentTimeMillis() - start;
        return elapsed;
    }

    public synchronized boolean isRunning() {
        return elapsed < 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("elapsed: ").append(glance()).append("ms");
        return sb.toString();
    }
}
