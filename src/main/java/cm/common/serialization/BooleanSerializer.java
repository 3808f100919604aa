/*
 * Round-trips a single Boolean through readBoolean and writeBoolean; write casts, so any value
 * that is not a Boolean throws ClassCastException.
 */
package cm.common.serialization;

import java.io.IOException;

final class BooleanSerializer extends Serializer {

    BooleanSerializer(Class<Boolean> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readBoolean();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeBoolean((Boolean) value);
    }
}
