/*
 * Round-trips a single Double through readDouble and writeDouble, boxing on read; write must
 * unbox, so it needs a non-null Double.
 */
package cm.common.serialization;

import java.io.IOException;

final class DoubleSerializer extends Serializer {

    DoubleSerializer(Class<Double> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readDouble();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeDouble((Double) value);
    }
}
