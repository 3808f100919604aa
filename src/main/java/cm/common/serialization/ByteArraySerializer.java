/*
 * Writes a byte array as an unsigned 16-bit length followed by the raw bytes, and reads it back by
 * filling a new array until that length is reached.
 */
package cm.common.serialization;

import java.io.EOFException;
import java.io.IOException;

final class ByteArraySerializer extends Serializer<byte[]> {

    ByteArraySerializer(Class<byte[]> cls) {
        super(cls);
    }

    @Override
    public final byte[] read(StorageInputStream in) throws IOException {
        byte[] arr = new byte[0xFFFF & in.readShort()];
        int off = 0;
        // A read may return fewer bytes than were asked for, so the loop keeps copying partial
        // chunks; a negative count means the stream ended early.
        while (off < arr.length) {
            byte[] chunk = new byte[arr.length - off];
            int n = in.read(chunk);
            if (n < 0) {
                throw new EOFException();
            }
            System.arraycopy(chunk, 0, arr, off, n);
            off += n;
        }
        return arr;
    }

    @Override
    public final void write(byte[] value, StorageOutputStream out) throws IOException {
        byte[] arr = value;
        out.writeShort(arr.length);
        out.write(arr);
    }

}
