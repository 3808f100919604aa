/*
 * Wrapper that substitutes a boxed zero when a numeric value is absent. get returns the zero of
 * the requested boxed type (Integer, Short, Float, Long, Byte, Double) if the wrapped storage
 * holds nothing for the id. put returns that zero instead of null as the previous value when the
 * slot was empty and the new value is one of those types.
 */
package cm.common.serialization;

/**
 * If nothing in storage for required class, it returns default number value.
 */
public final class DefaultValueWrapper<M> extends StorableWrapper<M> {

	private static final Double defaultDouble = Double.valueOf(0);
	private static final Integer defaultInteger = Integer.valueOf(0);
	private static final Short defaultShort = Short.valueOf((short) 0);
	private static final Float defaultFloat = Float.valueOf(0);
	private static final Long defaultLong = Long.valueOf(0);
	private static final Byte defaultByte = Byte.valueOf((byte) 0);

	DefaultValueWrapper(AbstractStorable<M> wrapper) {
		super(wrapper);
	}


	@Override
	public final <T> T get(M id, Class<T> requiredClass) {
		// Passing null as the class only probes whether anything is stored, whatever its type;
		// other requested classes fall through and may get null.
		if (requiredClass != null && super.get(id, null) == null) {
			if (requiredClass == Integer.class) {
				return (T) defaultInteger;
			} else if (requiredClass == Short.class) {
				return (T) defaultShort;
			} else if (requiredClass == Float.class) {
				return (T) defaultFloat;
			} else if (requiredClass == Long.class) {
				return (T) defaultLong;
			} else if (requiredClass == Byte.class) {
				return (T) defaultByte;
			} else if (requiredClass == Double.class) {
				return (T) defaultDouble;
			}
		}
		return super.get(id, requiredClass);
	}

	@Override
	public final Object put(M id, Object property) {
		Object put = super.put(id, property);
		// Example: put(id, 5) on an empty slot returns Integer 0, while put(id, "x") returns null.
		if (put == null && property != null) {
			Class<?> requiredClass = property.getClass();
			if (requiredClass == Integer.class) {
				put = defaultInteger;
			} else if (requiredClass == Short.class) {
				put = defaultShort;
			} else if (requiredClass == Float.class) {
				put = defaultFloat;
			} else if (requiredClass == Long.class) {
				put = defaultLong;
			} else if (requiredClass == Byte.class) {
				put = defaultByte;
			} else if (requiredClass == Double.class) {
				put = defaultDouble;
			}
		}
		return put;
	}
}
