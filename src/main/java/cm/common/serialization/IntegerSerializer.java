/*
 * Round-trips a single Integer through readInt and writeInt, boxing the int on read and unboxing
 * the value on write.
 */
package cm.common.serialization;

import java.io.IOException;

final class IntegerSerializer extends Serializer {

    IntegerSerializer(Class<Integer> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readInt();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeInt((Integer) value);
    }

}
