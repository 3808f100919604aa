/*
 * Stores a float array as an unsigned 16-bit length, then each float through writeFloat; read
 * sizes a new array from the masked length (0 to 65535) and fills it with readFloat.
 */
package cm.common.serialization;

import java.io.IOException;

final class FloatArraySerializer extends Serializer<float[]> {

    FloatArraySerializer(Class<float[]> cls) {
        super(cls);
    }

    @Override
    public final float[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        float[] arr = new float[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readFloat();
        }
        return arr;
    }

    @Override
    public final void write(float[] value, StorageOutputStream out) throws IOException {
        float[] arr = value;

        out.writeShort(arr.length);
        for (float element : arr) {
            out.writeFloat(element);
        }
    }

}
