/*
 * Checks that PackageDesc lists the classes of a package found on the class path, both from this
 * project and from a library. It also checks that an optional filter limits both getClasses and
 * findClass.
 */
package org.telrovik.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.slf4j.Marker;
import org.telrovik.io.Closable;
import org.telrovik.io.ClosingGuardian;
import org.telrovik.io.IOUtils;
import org.telrovik.io.SPrintStream;
import org.telrovik.io.SPrintWriter;

public class PackageDescTest {

    @Test
    public void listsTheClassesOfAPackageOnTheClassPath() throws Exception {
        assertTrue(new PackageDesc("org.telrovik.io").getClasses().containsAll(Arrays.asList(
                IOUtils.class, Closable.class, SPrintWriter.class, SPrintStream.class, ClosingGuardian.class)));
        // org.slf4j comes from a library dependency rather than from this project's own classes.
        assertTrue(new PackageDesc("org.slf4j").getClasses().contains(Marker.class));
    }

    @Test
    public void filtersAndFindsClasses() throws Exception {
        // The filter keeps interfaces only, and Closable is the single one in the package.
        final PackageDesc io = new PackageDesc("org.telrovik.io", cls -> cls.isInterface());
        assertEquals(Collections.singletonList(Closable.class), io.getClasses());
        assertSame(Closable.class, io.findClass(cls -> cls.getSimpleName().startsWith("Clos")));
        // IOUtils exists in the package but is removed by the filter, so findClass returns null.
        assertNull(io.findClass(cls -> cls == IOUtils.class));
    }
}
