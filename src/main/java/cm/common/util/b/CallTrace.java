package cm.common.util.b;

import java.util.Date;

public class CallTrace {

	private static final boolean ASSERTIONS_ENABLED = CallTrace.class.desiredAssertionStatus();

	// A trace is only recorded while assertions are enabled; otherwise null is returned.
	public static CallTrace create() {
		return ASSERTIONS_ENABLED ? new CallTrace() : null;
	}

	/**
	 * These three values describe the creating thread at construction time, not the moment
	 * toString is called.
	 */
	public final String stackTrace = StringUtils.stackTrace();
	public final String threadName = Thread.currentThread().getName();
	public final long timeMillis = System.currentTimeMillis();

	@Override
	public String toString() {
		return getClass().getSimpleName() + ", time=" + new Date(timeMillis) + ", stack=" + stackTrace;
	}
}
