/*
 * Keeps this error usable from its old package by subclassing the org.telrovik.lang class; both
 * constructors only pass their arguments to the superclass.
 */
package org.telrovik;

/**
 * @deprecated use {@link org.telrovik.lang.UtilConstractedAssertionError} instead.
 */
@Deprecated
public class UtilConstractedAssertionError extends org.telrovik.lang.UtilConstractedAssertionError {

	private static final long serialVersionUID = 7551440029977767108L;

	@Deprecated
	public UtilConstractedAssertionError() {
		super();
	}

	@Deprecated
	public UtilConstractedAssertionError(Class<?> clazz) {
		super(clazz);
	}

}
