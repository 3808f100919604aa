/*
 * Stores a long array as an unsigned 16-bit length followed by each element via writeLong; read
 * masks the length with 0xFFFF, allocates that many slots and fills them with readLong.
 */
package cm.common.serialization;

import java.io.IOException;

final class LongArraySerializer extends Serializer<long[]> {

    LongArraySerializer(Class<long[]> cls) {
        super(cls);
    }

    @Override
    public final long[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        long[] arr = new long[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readLong();
        }
        return arr;
    }

    @Override
    public final void write(long[] value, StorageOutputStream out) throws IOException {
        long[] arr = value;

        out.writeShort(arr.length);
        for (long element : arr) {
            out.writeLong(element);
        }
    }

}
