/*
 * Checks that the GenericMarker constants form a tree under the org.telrovik.log root. A marker
 * contains its children, and a child can sit under more than one parent.
 */
package org.telrovik.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GenericMarkerTest {

    @Test
    public void markersFormANamedTree() {
        assertTrue(GenericMarker.FAILED.contains(GenericMarker.FAILED_TO_CLOSE));
        assertTrue(GenericMarker.CLOSE.contains(GenericMarker.FAILED_TO_CLOSE));
        // contains also accepts a marker's full name as a string.
        assertTrue(GenericMarker.ROOT.contains("org.telrovik.log.FAILED_TO_LIST"));
        // Siblings do not contain each other.
        assertFalse(GenericMarker.READ.contains(GenericMarker.CLOSE));
        assertEquals("org.telrovik.log", GenericMarker.ROOT.getName());
        assertEquals("org.telrovik.log.FAILED_TO_CLOSE", GenericMarker.FAILED_TO_CLOSE.getName());
    }
}
