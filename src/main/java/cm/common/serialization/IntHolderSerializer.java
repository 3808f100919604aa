/*
 * Stores an IntHolder as the single int returned by getValue, and read wraps the int it reads back
 * in a new IntHolder, giving the reader a separate instance.
 */
package cm.common.serialization;

import app.common.util.impl.IntHolder;

import java.io.IOException;

final class IntHolderSerializer extends Serializer {

    IntHolderSerializer(Class<IntHolder> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return new IntHolder(in.readInt());
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeInt(((IntHolder) value).getValue());
    }
}
