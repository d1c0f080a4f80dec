/*
 * Tests the IterableUtils.each overloads on the same three strings, given both as an array and as
 * a list. The lambda's interface type chooses the behaviour: Each and EachWithIndex visit every
 * value, Find and Contain stop at the first match, and Wrap maps the values into a new array.
 */
package org.telrovik.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.telrovik.lang.IterableUtils.Contain;
import org.telrovik.lang.IterableUtils.Each;
import org.telrovik.lang.IterableUtils.EachWithIndex;
import org.telrovik.lang.IterableUtils.Find;
import org.telrovik.lang.IterableUtils.Wrap;

public class IterableUtilsTest {

    private final String[] array = { "a", "bb", "ccc" };
    private final List<String> list = Arrays.asList(array);

    @Test
    public void eachVisitsEveryValueInOrder() {
        final StringBuilder seen = new StringBuilder();
        // Each and EachWithIndex return the very array or list they were given.
        assertSame(array, IterableUtils.each(array, (Each<String>) seen::append));
        assertSame(list, IterableUtils.each(list, (Each<String>) seen::append));
        assertSame(array, IterableUtils.each(array, (EachWithIndex<String>) (v, i) -> seen.append(i).append(v)));
        assertSame(list, IterableUtils.each(list, (EachWithIndex<String>) (v, i) -> seen.append(i).append(v)));
        // Two plain passes give "abbccc" each, then two indexed passes give "0a1bb2ccc" each, all
        // in order.
        assertEquals("abbcccabbccc0a1bb2ccc0a1bb2ccc", seen.toString());
    }

    @Test
    public void findAndContainStopAtTheFirstMatch() {
        // "a" fails the length test, so Find returns "bb" and never gets to "ccc".
        assertEquals("bb", IterableUtils.each(array, (Find<String>) v -> v.length() > 1));
        assertEquals("bb", IterableUtils.each(list, (Find<String>) v -> v.length() > 1));
        // Find returns null when nothing matches.
        assertNull(IterableUtils.each(list, (Find<String>) v -> v.isEmpty()));
        assertTrue(IterableUtils.each(array, (Contain<String>) v -> v.equals("ccc")));
        assertFalse(IterableUtils.each(list, (Contain<String>) v -> v.isEmpty()));
    }

    @Test
    public void wrapMakesAnArrayOfTheGivenType() throws Exception {
        // Wrap maps each string to its length, giving 1, 2 and 3 in an Integer array.
        assertArrayEquals(new Integer[] { 1, 2, 3 }, IterableUtils.each(array, (Wrap<String, Integer>) String::length));
        assertArrayEquals(new Integer[] { 1, 2, 3 }, IterableUtils.each(list, (Wrap<String, Integer>) String::length));
    }
}
