/*
 * An IllegalArgumentException subtype for argument validation failures, built with a message and
 * optionally a cause.
 */
package unnamed;

public class ArgumentValidationException extends IllegalArgumentException {
	public ArgumentValidationException(String s) {
		super(s);
	}
	public ArgumentValidationException(String s, Throwable throwable) {
		super(s, throwable);
	}
}
