/*
 * Stores a Class by its binary name and resolves that name again with this class's own loader.
 */
package cm.common.serialization;

import java.io.IOException;

final class ClassSerializer extends Serializer {

    ClassSerializer(Class<Class> cls) {
        super(cls);
    }

    private static Class<?> readClass(StorageInputStream in) throws IOException {
        Class<?> cls;

        try {
            // Because initialize is false, reading runs no static initializers; an unknown name
            // logs a trace and yields null, and the name has already been consumed, so the stream
            // stays aligned.
            cls = Class.forName(in.readUTF(), false, ClassSerializer.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }

        return cls;
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        return readClass(in);
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        out.writeUTF(((Class<?>) value).getName());
    }
}
