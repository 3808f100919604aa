/*
 * Round-trips a single Short through readShort and writeShort, boxing on read and unboxing with
 * shortValue on write.
 */
package cm.common.serialization;

import java.io.IOException;

final class ShortSerializer extends Serializer {

    ShortSerializer(Class<Short> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readShort();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeShort(((Short) value).shortValue());
    }
}
