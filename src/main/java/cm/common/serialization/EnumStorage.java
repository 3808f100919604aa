/*
 * Keyed storage for enum ids that keeps each value in an Object array at the id's ordinal. The
 * instance is its own Serializable2: the named constructors pass it to init. The entry then
 * serializes it as a short count followed by every slot, written and read with the default
 * serializers plus any given extras. put grows the array on demand and marks dirty only on a real
 * change; read and write clear the flag. The last id used is remembered so toString can label
 * slots with constant names.
 */
package cm.common.serialization;

import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import app.common.util.impl.ClassSource;
import app.common.util.impl.IntHolder;

import java.io.IOException;

public class EnumStorage<M extends Enum<M>> extends AbstractStorable implements Serializable2 {

    /**
     * Transient and only read by toString.
     */
    private transient M lastKey;
    Object[] values = ArrayUtils.EMPTY_OBJECTS;
    private Serializer[] serializers = SerializeHelper.serializers;

    public EnumStorage() {}

    /**
     * @param name         unique file name.
     * @param cryptKey crypt key of the storage.
     */
    public EnumStorage(String name, String cryptKey) {
        assert !".bin".equals(name) : "Please provide storage name";
        init(name, cryptKey, this);
    }

    public EnumStorage(String name, String cryptKey, final Serializer<?>... serializers) {
        this(name, cryptKey);
        // Extra serializers are appended after the default set.
        this.serializers = ArrayUtils.concat(Serializer.class, SerializeHelper.serializers, serializers);
    }


    /**
     * A stored null also yields defaultValue, so a null can never override a default.
     */
    private <T> T getValueAt(final int index, T defaultValue) {
        try {
            final Object property = ArrayUtils.getOrDefault(values, index, defaultValue);
            if (property != null) {
                return (T) property;
            }
        } catch (ClassCastException e) {
            CommonUtils.failWith("ClassCastException; expected " + classOf(defaultValue.getClass()) + " existed " +
                    classOf(ArrayUtils.getOrDefault(values, index, defaultValue)), e);
            return null;
        }
        return defaultValue;
    }

    public static void setupAll(StorableWrapper<? extends Configurable> storage, final Configurable[] elements) {
        for (final Configurable e : elements) {
            e.setup(storage);
        }
    }

    /**
     * Passes for null, for ids without a class, for values of the id's class, and for an IntHolder
     * under an Integer id, the form IntegerWrapper stores; always returns true for use in assert.
     */
    private static boolean checkType(Enum<?> id, Object t) {
        assert t == null || !(id instanceof ClassSource)
                || ((ClassSource) id).getClazz().isAssignableFrom(t.getClass())
                || (((ClassSource) id).getClazz() == Integer.class && t.getClass() == IntHolder.class)
                : "class " + ((ClassSource) id).getClazz() + " vs " + t.getClass();
        return true;
    }

    // ---------------------------------------
    // FOR KEY STORAGE
    // ---------------------------------------

    public final <T> T get(M id, Class<T> requiredClass) {
        assert EnumChangeChecker.checkConstants(id);
        lastKey = id; // Keep last key for toString.

        assert checkType(id, ArrayUtils.getOrNull(values, id.ordinal()));

        try {
            return (T) ArrayUtils.getOrNull(values, id.ordinal());
        } catch (ClassCastException e) {
            CommonUtils.failWith("ClassCastException; expected " + requiredClass +
                    " existed " + classOf(ArrayUtils.getOrNull(values, id.ordinal())), e);
        }
        return null;
    }

    public final Object put(M id, Object property) {
        assert EnumChangeChecker.checkConstants(id);
        lastKey = id; // Keep last key for toString.

        assert checkType(id, property);

        int index = id.ordinal();
        // Example: an empty array, an enum of 5 constants and put(C) with ordinal 2 create a
        // length-5 array.
        if (!ArrayUtils.isValidIndex(values, index)) {
            Object[] n = new Object[id.getDeclaringClass().getEnumConstants().length];
            ArrayUtils.copyTo(values, n);
            values = n;
        }

        Object old = values[index];
        values[index] = property;
        // Values are compared with equals, so putting an equal value, or null over null, leaves
        // the flag clear; once dirty, the comparison is skipped.
        if (!this.isDirty()) {
            if (!(old == null ? old == property : old.equals(property))) {
                dirty = true; // Mark dirty only if the value changed.
            }
        }
        return old;
    }

    /**
     * Raw overrides, since the class extends raw AbstractStorable; they forward with an unchecked
     * cast to M.
     */
    @Override
    public final Object get(Object id, Class requiredClass) {
        return get((M) id, requiredClass);
    }

    @Override
    public final Object put(Object id, Object property) {
        return put((M) id, property);
    }

    @Override
    public final void read(StorageInputStream in) throws IOException {
        // Existing values are cleared before reading; if the stream holds fewer entries than the
        // array, the array keeps its length.
        ArrayUtils.clear(values);

        final int length = in.readShort();
        // Resize in case of when in destination more enums.
        if (length > values.length) {
            Object[] n = new Object[length];
            ArrayUtils.copyTo(values, n);
            values = n;
        }
        for (int i = 0; i < length; i++) {
            values[i] = in.readObjectWith(serializers);
        }

        dirty = false;
    }

    @Override
    public final void write(StorageOutputStream out) throws IOException {
        // The count is a short, matching read; it is the array length, which after growth equals
        // the enum's constant count.
        out.writeShort(values.length);
        for (Object element : values) {
            out.writeObjectWith(element, serializers);
        }

        dirty = false;
    }

    // ---------------------------------------
    // BUILDER METHODS
    // ---------------------------------------

    @Override
    public final Object getOrDefault(final Object id, Object defaultValue) {
        // Unlike get and put, this path does not run checkType.
        Enum<?> k = (Enum<?>) id;
        assert EnumChangeChecker.checkConstants(k);
        lastKey = (M) k; // Keep last key for toString.
        return getValueAt(k.ordinal(), defaultValue);
    }

    // ---------------------------------------
    // DEBUG METHODS
    // ---------------------------------------

    @Override
    public String toString() {
        final StringBuilder s = new StringBuilder();
        final SerializeHelper serializeHelper = getEntry();
        s.append(getClass().getSimpleName()).append(' ')
                .append(serializeHelper == null ? "no serializer" : serializeHelper.getName())
                .append('\n');

        // With a known enum each slot is labelled with its constant name, or null past the last
        // constant; otherwise slots print as "id i".
        if (lastKey != null) {
            final Enum<M>[] enumConstants = (Enum<M>[]) lastKey.getDeclaringClass().getEnumConstants();

            for (int i = 0; i < values.length; i++) {
                Enum<M> e = ArrayUtils.getOrNull(enumConstants, i);
                s.append(e != null ? e.name() : null).append(':');
                ArrayUtils.appendArray(s, values[i]);
                s.append('\n');
            }
        } else {

            for (int i = 0; i < values.length; i++) {
                Object id = values[i];
                s.append("id ").append(i).append(':');
                ArrayUtils.appendArray(s, id);
                s.append('\n');
            }
        }
        return s.toString();
    }
}
