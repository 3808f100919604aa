/*
 * Round-trips a single Float through readFloat and writeFloat; read boxes the result and write
 * unboxes, so a null value cannot be written.
 */
package cm.common.serialization;

import java.io.IOException;

final class FloatSerializer extends Serializer {

    FloatSerializer(Class<Float> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readFloat();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeFloat((Float) value);
    }

}
