/*
 * Round-trips a single Long through readLong and writeLong, boxing on read and unboxing on write.
 */
package cm.common.serialization;

import java.io.IOException;

final class LongSerializer extends Serializer {

    LongSerializer(Class<Long> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readLong();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeLong((Long) value);
    }

}
