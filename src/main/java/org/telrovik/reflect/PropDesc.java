package org.telrovik.reflect;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Describes one annotated property of a {@link PropsDesc}: named as the field, or as the
 * JavaBeans property of its accessor ({@code getName}, {@code isActive}, {@code setAge} give
 * {@code name}, {@code active}, {@code age}).
 */
public class PropDesc {

    private final String name;

    public PropDesc(Method method) {
        // A prefix is stripped only before an uppercase letter, so settle stays settle;
        // decapitalize keeps names like URL whole.
        this.name = Introspector.decapitalize(method.getName().replaceFirst("^(get|is|set)(?=\\p{Upper})", ""));
    }

    public PropDesc(String name, Field field) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
