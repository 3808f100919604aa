/*
 * Stores a short array as an unsigned 16-bit length followed by each element via writeShort; read
 * masks that length to 0..65535 and refills a new array with readShort in written order.
 */
package cm.common.serialization;

import java.io.IOException;

final class ShortArraySerializer extends Serializer<short[]> {

    ShortArraySerializer(Class<short[]> cls) {
        super(cls);
    }

    @Override
    public final short[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        short[] arr = new short[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readShort();
        }
        return arr;
    }

    @Override
    public final void write(short[] value, StorageOutputStream out) throws IOException {
        short[] arr = value;

        out.writeShort(arr.length);
        for (short element : arr) {
            out.writeShort(element);
        }
    }

}
