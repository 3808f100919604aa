/*
 * Base for one table entry: type is the exact class it handles, and a non-null index makes
 * SerializeHelper record decoded values and emit back-references; this constructor leaves index
 * null.
 */
package cm.common.serialization;

import cm.common.serialization.index.IndexedSet;

import java.io.IOException;

public abstract class Serializer<T> {

    public Serializer(Class<T> cls) {
        this.type = cls;
        this.index = null;
    }

    public final Class<T> type;
    public final IndexedSet<T> index;

    public abstract T read(StorageInputStream in) throws IOException;

    public abstract void write(T value, StorageOutputStream out) throws IOException;

}
