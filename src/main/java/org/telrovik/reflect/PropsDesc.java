/*
 * Collects descriptors for the public methods and fields that carry a given annotation, across a
 * class and its superclasses, keyed by property name. It offers find and wrap over them through
 * IterableUtils.
 */
package org.telrovik.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.telrovik.lang.IterableUtils;

public class PropsDesc {

    private final PropDesc[] descs;

    public PropsDesc(Class<?> clazz, Class<? extends Annotation> annotationClass) {
        final Map<String, PropDesc> descs = new HashMap<String, PropDesc>();
        // Climbs the superclass chain and stops before Object. A null class, or an interface, ends
        // the walk.
        for (Class<?> c = clazz; c != Object.class && c != null; c = c.getSuperclass()) {
            for (Method m: c.getMethods()) {
                if (m.getAnnotation(annotationClass) != null) {
                    final PropDesc desc = new PropDesc(m);
                    // Method entries overwrite by name. Since getMethods also returns inherited
                    // public methods, a later superclass pass can replace an earlier entry.
                    descs.put(desc.getName(), desc);
                }
            }
            for (Field f: c.getFields()) {
                if (f.getAnnotation(annotationClass) != null) {
                    final String name = f.getName();
                    // A field is added only under a name that has no entry yet.
                    if (!descs.containsKey(name)) {
                        descs.put(name, new PropDesc(name, f));
                    }
                }
            }
        }
        // The order comes from the HashMap and is unspecified.
        this.descs = descs.values().toArray(new PropDesc[descs.size()]);
        descs.clear();
    }

    /**
     * Returns the held array itself, not a copy.
     */
    public PropDesc[] getDescriptors() {
        return this.descs;
    }

    public static interface WrapCallback<T> extends IterableUtils.Wrap<PropDesc, T> {}

    public <T> T[] wrap(IterableUtils.Wrap<PropDesc, T> cb, T... type) {
        return IterableUtils.each(descs, cb, type);
    }

    public static interface FindCallback extends IterableUtils.Find<PropDesc> {}

    public PropDesc find(IterableUtils.Find<PropDesc> cb) {
        return IterableUtils.each(descs, cb);
    }

}
