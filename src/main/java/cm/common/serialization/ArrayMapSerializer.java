/*
 * Encodes an ArrayMap as an unsigned 16-bit entry count, the table positions of the key and value
 * serializers, then each key followed by its value. The two positions let read rebuild the map
 * with the same key and value classes it was written with.
 */
package cm.common.serialization;

import app.common.util.impl.ArrayMap;

import java.io.IOException;

final class ArrayMapSerializer extends Serializer {

    ArrayMapSerializer(Class<ArrayMap> cls) {
        super(cls);
    }

    @Override
    public final Object read(StorageInputStream in) throws IOException {
        // The count is masked to 0..65535, so a size of 40000 written as the short -25536 reads
        // back as 40000.
        int keysLength = 0xFFFF & in.readShort();
        int keyIndex = in.readByte();
        int valueIndex = in.readByte();

        int count = in.serializers.length;
        // Both positions arrive as single signed bytes and are checked against this stream's table
        // before they are used as indexes.
        if (keyIndex < 0 || keyIndex >= count || valueIndex < 0 || valueIndex >= count) {
            throw new IOException("Invalid serializer index");
        }

        ArrayMap<Object, Object> map = new ArrayMap<>(in.serializers[keyIndex].type, in.serializers[valueIndex].type, false, keysLength);

        for (int i = 0; i < keysLength; i++) {
            map.put(in.readObject(), in.readObject());
        }

        return map;
    }

    @Override
    public final void write(Object value, StorageOutputStream out) throws IOException {
        ArrayMap<?, ?> map = (ArrayMap<?, ?>) value;

        Serializer<?>[] serializers = out.serializers;
        int keyIndex = -1;
        int valueIndex = -1;
        // The loop has no break, so when several entries share a class, the last matching position
        // wins.
        for (int i = 0, length = serializers.length; i < length; i++) {
            Class<?> cls = serializers[i].type;
            if (cls == map.keysClass) {
                keyIndex = i;
            }
            if (cls == map.valuesClass) {
                valueIndex = i;
            }
        }

        assert keyIndex >= 0 && valueIndex >= 0 : "Not supperted serialization type";

        out.writeShort(map.size);
        out.writeByte(keyIndex);
        out.writeByte(valueIndex);
        for (int i = 0, length = map.size; i < length; i++) {
            SerializeHelper.write(map.keys[i], out);
            SerializeHelper.write(map.values[i], out);
        }
    }

}
