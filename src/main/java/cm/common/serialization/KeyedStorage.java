/*
 * Abstract contract for typed get, put and getOrDefault by key M, with helpers built on
 * getOrDefault.
 */
package cm.common.serialization;

import java.util.ArrayList;

/**
 * @param <M>
 *            keys type.
 */
public abstract class KeyedStorage<M> {

	private static final transient Float ZERO = Float.valueOf(0.0f);

	protected static Class<?> classOf(Object object) {
		return object != null ? object.getClass() : null;
	}

	public abstract <T> T get(M id, Class<T> requiredClass);

	public abstract Object put(M id, Object property);

	// ---------------------------------------
	// Helpers
	// ---------------------------------------

	public abstract <T> T getOrDefault(M id, T defaultValue);

	// ---------------------------------------
	// BUILDER METHODS
	// ---------------------------------------

	public final boolean getBoolean(M id) {
		// Absent keys read as false.
		return getOrDefault(id, Boolean.FALSE);
	}

	public final <T> ArrayList<T> getList(M id) {
		// With nothing stored, a fresh empty list is returned but not stored, so adding to it does
		// not persist.
		ArrayList<T> res = getOrDefault(id, null);
		return res == null ? new ArrayList<>() : res;
	}
}
