/*
 * Each element goes through SerializeHelper's tagged write and read, so every element carries its
 * own tag byte and null elements round-trip as the null tag; only the length prefix is raw.
 */
package cm.common.serialization;

import java.io.IOException;

final class StringArraySerializer extends Serializer<String[]> {

    StringArraySerializer(Class<String[]> cls) {
        super(cls);
    }

    @Override
    public final String[] read(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        String[] arr = new String[length];

        for (int i = 0; i < length; i++) {
            // The cast throws ClassCastException if a tag decodes to a value that is not a String.
            arr[i] = (String) SerializeHelper.read(in);
        }
        return arr;
    }

    @Override
    public final void write(String[] value, StorageOutputStream out) throws IOException {
        String[] arr = value;

        out.writeShort(arr.length);
        for (String element : arr) {
            SerializeHelper.write(element, out);
        }
    }

}
