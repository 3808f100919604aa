/*
 * Serializes an ArrayList by handing the whole list to the stream's readList and writeList, so the
 * wire layout is whatever those stream methods define.
 */
package cm.common.serialization;

import java.io.IOException;
import java.util.ArrayList;

final class ArrayListSerializer extends Serializer {

    ArrayListSerializer(Class<ArrayList> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return in.readList();
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeList((ArrayList) value);
    }
}
