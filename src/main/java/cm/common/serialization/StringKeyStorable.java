/*
 * A MapStorage with String keys and Object values that marks itself dirty whenever put actually
 * changes a value.
 */
package cm.common.serialization;

public final class StringKeyStorable extends MapStorage<String, Object> {

    public StringKeyStorable(String name) {
        this(name, "");
    }

    public StringKeyStorable(String name, String cryptKey) {
        // Passes a null serializer array as the varargs parameter.
        this(name, cryptKey, null);
    }

    public StringKeyStorable(String name, String cryptKey, Serializer<?>... serializers) {
        super(String.class, Object.class, serializers);

        init(name, cryptKey, this);
    }

    @Override
    public final Object put(String key, Object value) {
        Object prev = super.put(key, value);

        boolean usingFlag = false;

        // Dirty is set only when the old and new values differ: put("a", 1) on an empty map or
        // replacing 1 with 2 sets it, while repeating put("a", 1) does not.
        if (prev != null) {
            usingFlag = prev.equals(value) == false;
        } else {
            usingFlag = value != prev;
        }

        if (usingFlag) {
            this.dirty = true;
        }

        return prev;
    }

    @Override
    public final String toString() {
        return new StringBuilder(50)
                .append("StringKeyStorable")
                .append(" ").append(map)
                .append(", updatedFlag=").append(dirty)
                .toString();
    }

}
