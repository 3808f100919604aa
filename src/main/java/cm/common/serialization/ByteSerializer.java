/*
 * Round-trips a single Byte through readByte and writeByte, boxing on read and unboxing with
 * byteValue on write.
 */
package cm.common.serialization;

import java.io.IOException;

final class ByteSerializer extends Serializer {

    ByteSerializer(Class<Byte> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readByte();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeByte(((Byte) value).byteValue());
    }
}
