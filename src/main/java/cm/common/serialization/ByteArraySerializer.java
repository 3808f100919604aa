package cm.common.serialization;

import java.io.IOException;

/**
 * Layout: a 16-bit length read back as unsigned, 0 to 65535, followed by the raw bytes.
 */
final class ByteArraySerializer extends Serializer<byte[]> {

    ByteArraySerializer(Class<byte[]> cls) {
        super(cls);
    }

    @Override
    public final byte[] read(StorageInputStream in) throws IOException {
        byte[] arr = new byte[0xFFFF & in.readShort()];
        in.read(arr);
        return arr;
    }

    @Override
    public final void write(byte[] value, StorageOutputStream out) throws IOException {
        byte[] arr = value;
        out.writeShort(arr.length);
        out.write(arr);
    }

}
