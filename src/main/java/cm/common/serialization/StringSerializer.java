/*
 * Round-trips a single String through readUTF and writeUTF, so its length and encoding limits are
 * those of the stream's UTF methods.
 */
package cm.common.serialization;

import java.io.IOException;

final class StringSerializer extends Serializer {

    StringSerializer(Class<String> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readUTF();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeUTF((String) value);
    }
}
