/*
 * Checks that ThreadUtils names the method and class of the frame that calls it, and the method
 * and class one frame further up.
 */
package org.telrovik.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThreadUtilsTest {

    @Test
    public void namesOwnAndCallingFrames() {
        assertEquals("namesOwnAndCallingFrames", ThreadUtils.getOwnMethodName());
        assertEquals(ThreadUtilsTest.class.getName(), ThreadUtils.getOwnClassName());
        assertEquals("ThreadUtilsTest", ThreadUtils.getOwnSimpleClassName());
        assertEquals(ThreadUtilsTest.class.getName() + "#namesOwnAndCallingFrames", caller());
    }

    private static String caller() {
        // Called from the test method, the calling frame is that test, not caller itself.
        return ThreadUtils.getCallingClassName() + "#" + ThreadUtils.getCallingMethodName();
    }
}
