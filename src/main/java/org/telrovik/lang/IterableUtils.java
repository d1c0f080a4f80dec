/*
 * Static helpers that run a callback over the elements of an array or Iterable. The type of the
 * callback picks the overload. Each and EachWithIndex visit every element and return the input,
 * Find returns the first match, Contain reports whether any element matched, and Wrap maps the
 * elements into a new array.
 */
package org.telrovik.lang;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class IterableUtils {

    /**
     * Always throws, so neither this class nor a subclass calling this constructor can be
     * instantiated.
     */
    protected IterableUtils() {
        throw new UtilConstractedAssertionError(IterableUtils.class);
    }

    public static interface Each<E> {
        void call(E value);
    }
    
    public static <E> E[] each(E[] array, Each<E> cb) {
        for (E v : array) cb.call(v);
        return array;
    }
    
    public static <E, IT extends Iterable<E>> IT each(IT it, Each<E> cb) {
        for (E v : it) cb.call(v);
        return it;
    }
    
    public static interface EachWithIndex<E> {
        void call(E value, int index);
    }
    
    public static <E> E[] each(E[] array, EachWithIndex<E> cb) {
        final int len = array.length;
        for (int i = 0; i < len; i++) cb.call(array[i], i);
        return array;
    }
    
    /**
     * The index counts visited elements from 0, so it is the position in the iteration order.
     */
    public static <E, IT extends Iterable<E>> IT each(IT it, EachWithIndex<E> cb) {
        int i = 0;
        for (E v : it) cb.call(v, i++);
        return it;
    }
    
    
    public static interface Find<E> {
        boolean call(E value);
    }
    
    /**
     * Returns null both when no element matches and when the matching element is itself null.
     */
    public static <E> E each(E[] array, Find<E> cb) {
        for (E v : array) if (cb.call(v)) return v;
        return null;
    }
    
    public static <E> E each(Iterable<E> it, Find<E> cb) {
        for (E v : it) if (cb.call(v)) return v;
        return null;
    }
    
    public static interface Contain<E> {
        boolean call(E value);
    }
    
    public static <E> boolean each(E[] array, Contain<E> cb) {
        for (E v : array) if (cb.call(v)) return true;
        return false;
    }
    
    public static <E> boolean each(Iterable<E> it, Contain<E> cb) {
        for (E v : it) if (cb.call(v)) return true;
        return false;
    }
    
    public static interface Wrap<FROM, TO> {
        TO call(FROM value);
    }
    
    @SuppressWarnings("unchecked")
    public static <FROM, TO> TO[] each(FROM[] array, Wrap<FROM, TO> cb, TO... type) {
        if (type == null) throw new NullPointerException("type");
        final Class<TO> t = (Class<TO>) type.getClass().getComponentType();
        final int len = array.length;
        final TO[] wrapped = (TO[]) Array.newInstance(t, len);
        for (int i = 0; i < len; i++) wrapped[i] = cb.call(array[i]);
        return wrapped;
    }
    
    @SuppressWarnings("unchecked")
    public static <FROM, TO> TO[] each(Iterable<FROM> it, Wrap<FROM, TO> cb, TO... type) throws InstantiationException, IllegalAccessException {
        if (type == null) throw new NullPointerException("type");
        // The size of the Iterable is not known in advance, so results go into a list first and
        // are then copied into a typed array.
        final List<TO> wrapped = new ArrayList<TO>();
        for (FROM v : it) wrapped.add(cb.call(v));
        final Class<TO> t = (Class<TO>) type.getClass().getComponentType();
        return wrapped.toArray((TO[]) Array.newInstance(t, wrapped.size()));
    }
}
