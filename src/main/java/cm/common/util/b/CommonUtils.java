/*
 * Static helpers for random values, reflective creation, exception wrapping and list wrapping.
 * Several helpers change behaviour with the class's assertion status, which is read once at class
 * load. The failure helpers always throw a RuntimeException, so code after a call to them is never
 * reached.
 */
package cm.common.util.b;

import cm.common.util.MathUtils;
import cm.common.util.Predicate;
import app.common.util.impl.CheckedUnmodifiableList;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CommonUtils {

	private static final boolean ASSERTIONS_ENABLED = CommonUtils.class.desiredAssertionStatus();

	public static final Runnable NO_OP = new Runnable() {
		@Override
		public final void run() {}
	};

	public static float randomFloat(float from, float to) {
		return randomFloat(MathUtils.getRandom(), from, to);
	}

	/**
	 * Swaps the bounds when they are reversed, then scales nextDouble: (2, 5) with a draw of 0.5
	 * gives 2 + 3 * 0.5 = 3.5.
	 */
	public static float randomFloat(Random random, float from, float to) {
		float diff;
		if (to < from) {
			diff = to;
			to = from;
			from = diff;
		}

		diff = to - from;
		return (float) (from + diff * random.nextDouble());
	}

	/**
	 * The cast truncates toward zero: randomInt(10) yields 0..9, while randomInt(-4) draws from -4
	 * up to 0.
	 */
	public static int randomInt(int to) {
		int from = 0;
		if (to < 0) {
			from = to;
			to = 0;
		}

		int diff = to - from;
		return (int) (from + diff * Math.random());
	}

	/**
	 * Returns null for an unknown name or a null name, since equals(null) is false.
	 */
	public static <T extends Enum<T>> T enumByName(Class<T> enumClass, String name) {
		for (T t : enumClass.getEnumConstants())
			if (t.name().equals(name))
				return t;

		return null;
	}

	public static <T> T newInstance(Class<T> clazz) {
		try {
			return clazz.newInstance();
		} catch (Exception e) {
			rethrow(e);
		}
		// rethrow always throws, so this null is never returned; it only satisfies Java's
		// definite-return rule.
		return null;
	}

	public static <T> T firstNonNull(T v1, T v2) {
		return v1 == null ? v2 : v1;
	}

	/**
	 * Returns null for a null or empty list. A single element is removed without consuming a draw;
	 * otherwise the index is floor(size * draw), within 0..size-1.
	 */
	public static <T> T removeRandom(Random random, List<T> objects) {
		if (objects != null) {
			int size = objects.size();
			if (size != 0)
				return objects.remove(size == 1 ? 0 : (int) (size * random.nextDouble()));
		}
		return null;
	}

	/**
	 * Throwables the predicate rejects are dropped. The rest go to the handler that was the
	 * default when this was called, or are printed to stderr if there was none. Synchronized so concurrent installs chain instead of sharing
	 * one delegate.
	 */
	public static synchronized void setUncaughtExceptionFilter(Predicate<Throwable> filter) {
		// Captured before installing, so the new handler chains to the previous one instead of to
		// itself.
		final Thread.UncaughtExceptionHandler delegate = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			final Predicate<Throwable> predicate = filter;
			final Thread.UncaughtExceptionHandler oldHandler = delegate;

			@Override
			public final void uncaughtException(Thread thread, Throwable throwable) {
				if (predicate.test(throwable)) {
					if (oldHandler != null)
						oldHandler.uncaughtException(thread, throwable);
					else {
						System.err.print("Exception in thread \"" + thread.getName() + "\" ");
						throwable.printStackTrace(System.err);
					}
				}
			}
		});
	}

	public static Throwable rootCause(Throwable throwable) {
		while (throwable.getCause() != null)
			throwable = throwable.getCause();
		return throwable;
	}

	public static <T> List<T> unmodifiable(List<T> list) {
		// The assignment runs only when assertions are enabled, so without them the caller's own
		// list is returned unwrapped.
		assert (list = Collections.unmodifiableList(list)) != null : "list cant be null";
		return list;
	}

	/**
	 * Unchecked exceptions propagate as they are; checked ones are wrapped so callers need no
	 * throws clause.
	 */
	public static void rethrow(Exception e) {
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		throw new RuntimeException(e);
	}

	public static void fail(String message) {
		throw new RuntimeException(message);
	}

	public static void failWith(String message, Throwable throwable) {
		throw new RuntimeException(message, throwable);
	}

	public static void throwNotAllowed() {
		throw new RuntimeException("Not allowed");
	}

	public static void callFailed(Throwable throwable, Object receiver, Object... params) {
		// Element 0 is getStackTrace and 1 is callFailed, so index 3 names the caller of the
		// method that called callFailed; the message reads like "Call failed: obj.load(a, b)".
		String method = Thread.currentThread().getStackTrace()[3].getMethodName();

		StringBuilder sb = new StringBuilder("Call failed: ")
				.append(receiver).append('.').append(method).append('(');

		boolean first = true;
		for (Object param : params) {
			if (first)
				first = false;
			else sb.append(',').append(' ');

			sb.append(param);
		}
		sb.append(')');

		throw new RuntimeException(sb.toString(), throwable);
	}

	public static void notImplemented() {
		fail("Not implemented");
	}

	public static boolean orFalse(Boolean value) {
		return value == null ? false : value;
	}

	public static <T> List<T> wrapReadOnly(List<T> list) {
		// The checking wrapper is used only with assertions enabled; otherwise the list is
		// returned as is.
		return ASSERTIONS_ENABLED ? new CheckedUnmodifiableList<T>(list) : list;
	}

	/**
	 * instance must be non-null because getClass is called on it; an empty classes array gives
	 * false.
	 */
	public static boolean isInstanceOfAny(Object instance, Class<?>... classes) {
		boolean result = false;
		Class<? extends Object> clazz = instance.getClass();
		for (int i = 0; i < classes.length; i++)
			if (classes[i].isAssignableFrom(clazz)) {
				result = true;
				break;
			}

		return result;
	}
}
