/*
 * Checks that PropsDesc gathers the fields and accessors marked with a given annotation, naming
 * each property once.
 */
package org.telrovik.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import org.junit.Test;

public class PropsDescTest {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Prop {
    }

    public static class Bean {
        @Prop
        public String name;
        @Prop
        public int count;
        /**
         * Has no annotation, so it must not be described.
         */
        public String note;

        @Prop
        public String getName() {
            return name;
        }

        @Prop
        public boolean isActive() {
            return false;
        }

        @Prop
        public void setAge(int age) {
        }
    }

    @Test
    public void describesEachAnnotatedPropertyOnce() {
        final PropsDesc props = new PropsDesc(Bean.class, Prop.class);
        final String[] names = props.wrap(PropDesc::getName);
        Arrays.sort(names);
        // "name" is annotated on both the field and its getter but appears once. isActive and
        // setAge give "active" and "age", and the count field gives "count".
        assertArrayEquals(new String[] { "active", "age", "count", "name" }, names);
        // "age" is the only name of three letters, so find returns it.
        assertEquals("age", props.find(desc -> desc.getName().length() == 3).getName());
        assertNull(props.find(desc -> desc.getName().equals("note")));
    }
}
