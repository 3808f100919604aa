/*
 * Wrapper that stores Integer values as IntHolder objects and converts them back to Integer in get
 * and getOrDefault when Integer is asked for.
 */
package cm.common.serialization;

import app.common.util.impl.IntHolder;

/**
 * Stores Integer values as reusable IntHolder objects.
 */
public final class IntegerWrapper<M> extends StorableWrapper<M> {

    IntegerWrapper(AbstractStorable<M> wrapper) {
        super(wrapper);
    }

    @Override
    public final <T> T get(M id, Class<T> requiredClass) {
        if (requiredClass == Integer.class) {
            IntHolder holder = super.get(id, IntHolder.class);
            if (holder != null) {
                return (T) Integer.valueOf(holder.getValue());
            }
        }

        return super.get(id, requiredClass);
    }

    @Override
    public final Object put(M id, Object property) {

        if (property != null && property instanceof Integer) {
            IntHolder holder = super.get(id, IntHolder.class);

            // A later put changes the holder in place, so the wrapped change check never sees it
            // and markDirty sets both flags; put(id, 7) then put(id, 9) returns 9, the new value.
            if (holder != null) {
                holder.setValue((Integer) property);
                markDirty();
                return holder.getValue();
            } else {
                return super.put(id, new IntHolder((Integer) property));
            }
        }

        return super.put(id, property);
    }

    @Override
    public final <T> T getOrDefault(M id, T defaultValue) {
        // Only an Integer default triggers the holder lookup.
        if (defaultValue != null && defaultValue.getClass() == Integer.class) {
            IntHolder res = super.get(id, IntHolder.class);
            if (res != null) {
                return (T) Integer.valueOf(res.getValue());
            }
        }
        return super.getOrDefault(id, defaultValue);
    }
}
