/*
 * Error thrown from constructors that must never run, with the class name in its message.
 */
package org.telrovik.lang;

public class UtilConstractedAssertionError extends AssertionError {

	private static final long serialVersionUID = 5391793186508987921L;

	protected static final String MESSAGE = "Instances should NOT be constructed: ";

	public UtilConstractedAssertionError() {
	    // Depth 4 resolves to the code that ran new on this error, such as a private constructor.
	    super(MESSAGE + ThreadUtils.getCallingClassName());
	}

	public UtilConstractedAssertionError(Class<?> clazz) {
		super(MESSAGE + clazz.getName());
	}
}
