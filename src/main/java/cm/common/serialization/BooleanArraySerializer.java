/*
 * Writes a boolean array as an unsigned 16-bit length followed by one writeBoolean per element,
 * and read rebuilds it in the same order with readBoolean.
 */
package cm.common.serialization;

import java.io.IOException;

final class BooleanArraySerializer extends Serializer<boolean[]> {

    BooleanArraySerializer(Class<boolean[]> cls) {
        super(cls);
    }

    @Override
    public final boolean[] read(StorageInputStream in) throws IOException {
        // Masking with 0xFFFF lets lengths up to 65535 round-trip, and a zero length yields an
        // empty array.
        int length = 0xFFFF & in.readShort();
        boolean[] arr = new boolean[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readBoolean();
        }
        return arr;
    }

    @Override
    public final void write(boolean[] value, StorageOutputStream out) throws IOException {
        boolean[] arr = value;

        out.writeShort(arr.length);
        for (boolean element : arr) {
            out.writeBoolean(element);
        }
    }

}
