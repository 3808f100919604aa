package cm.common.util.lang;

/**
 * Turns caught exceptions into unchecked ones, so callers need not declare them.
 */
public final class ErrorHandler {

	private ErrorHandler() {
	}

	public static void failWith(String message, Throwable cause) {
		throw new RuntimeException(message, cause);
	}

	public static void rethrow(Throwable t) {
		if (t instanceof RuntimeException)
			throw (RuntimeException) t;
		if (t instanceof Error)
			throw (Error) t;
		throw new RuntimeException(t);
	}
}
