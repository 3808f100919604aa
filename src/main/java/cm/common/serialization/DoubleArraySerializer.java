/*
 * Stores a double array as an unsigned 16-bit length and then each element via writeDouble; read
 * masks the length with 0xFFFF, so 0 to 65535 elements round-trip, and it refills them in written
 * order.
 */
package cm.common.serialization;

import java.io.IOException;

final class DoubleArraySerializer extends Serializer<double[]> {

    DoubleArraySerializer(Class<double[]> cls) {
        super(cls);
    }

    @Override
    public final double[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        double[] arr = new double[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readDouble();
        }
        return arr;
    }

    @Override
    public final void write(double[] value, StorageOutputStream out) throws IOException {
        double[] arr = value;

        out.writeShort(arr.length);
        for (double element : arr) {
            out.writeDouble(element);
        }
    }

}
