/*
 * Stores an int array as an unsigned 16-bit length and each element via writeInt; read allocates
 * the array from the masked length and fills it element by element with readInt.
 */
package cm.common.serialization;

import java.io.IOException;

final class IntArraySerializer extends Serializer<int[]> {

    IntArraySerializer(Class<int[]> cls) {
        super(cls);
    }

    @Override
    public final int[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        int[] arr = new int[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readInt();
        }
        return arr;
    }

    @Override
    public final void write(int[] value, StorageOutputStream out) throws IOException {
        int[] arr = value;

        out.writeShort(arr.length);
        for (int element : arr) {
            out.writeInt(element);
        }
    }

}
