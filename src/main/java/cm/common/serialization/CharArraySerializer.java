/*
 * Stores a char array as an unsigned 16-bit length followed by each char via writeChar, and
 * rebuilds it with readChar in the same order; only lengths up to 65535 fit the length field.
 */
package cm.common.serialization;

import java.io.IOException;

final class CharArraySerializer extends Serializer<char[]> {

    CharArraySerializer(Class<char[]> cls) {
        super(cls);
    }

    @Override
    public final char[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        char[] arr = new char[length];

        for (int i = 0; i < length; i++) {
            arr[i] = in.readChar();
        }
        return arr;
    }

    @Override
    public final void write(char[] value, StorageOutputStream out) throws IOException {
        char[] arr = value;

        out.writeShort(arr.length);
        for (char element : arr) {
            out.writeChar(element);
        }
    }

}
