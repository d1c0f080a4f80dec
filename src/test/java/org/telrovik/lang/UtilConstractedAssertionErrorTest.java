/*
 * Checks through reflection that the private no-argument constructors of IOUtils and DumpUtils
 * throw UtilConstractedAssertionError naming their class. Built directly, the error names the
 * class that constructs it.
 */
package org.telrovik.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.telrovik.io.IOUtils;
import org.telrovik.log.DumpUtils;

public class UtilConstractedAssertionErrorTest {

    @Test
    public void utilityClassesRefuseInstances() throws Exception {
        for (Class<?> utility : new Class<?>[] { IOUtils.class, DumpUtils.class }) {
            final Constructor<?> constructor = utility.getDeclaredConstructor();
            // The constructors are not public, so reflection must be made to reach them.
            constructor.setAccessible(true);
            // Reflection wraps what a constructor throws in InvocationTargetException, so the
            // error is read from its cause.
            final Throwable cause = assertThrows(InvocationTargetException.class, () -> constructor.newInstance()).getCause();
            assertTrue(cause instanceof UtilConstractedAssertionError);
            assertEquals("Instances should NOT be constructed: " + utility.getName(), cause.getMessage());
        }
        // Here the constructing frame belongs to this test class, so its name appears in the
        // message.
        assertEquals("Instances should NOT be constructed: " + getClass().getName(),
                new UtilConstractedAssertionError().getMessage());
    }
}
