/*
 * Keeps the org.telrovik.reflect names usable: the class and its five nested interfaces each
 * extend the org.telrovik.lang counterpart and declare nothing new.
 */
package org.telrovik.reflect;

/**
 * @deprecated move to {@link org.telrovik.lang.IterableUtils}
 */
@Deprecated
public class IterableUtils extends org.telrovik.lang.IterableUtils {

	/**
	 * Private, so code outside this class cannot create instances of it.
	 */
	private IterableUtils() {
	}

	@Deprecated
	public interface Wrap<FROM, TO> extends org.telrovik.lang.IterableUtils.Wrap<FROM, TO> {
	}

	@Deprecated
	public interface Contain<E> extends org.telrovik.lang.IterableUtils.Contain<E> {
	}

	@Deprecated
	public interface Find<E> extends org.telrovik.lang.IterableUtils.Find<E> {
	}

	@Deprecated
	public interface EachWithIndex<E> extends org.telrovik.lang.IterableUtils.EachWithIndex<E> {
	}

	@Deprecated
	public interface Each<E> extends org.telrovik.lang.IterableUtils.Each<E> {
	}
}
