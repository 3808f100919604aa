/*
 * Buffers written bytes and emits them as framed blocks readable by XorCryptInputStream. A frame
 * is written whenever 10 key lengths of data have accumulated, and on every flush, even with
 * nothing buffered. Each frame holds a two-byte length followed by XorCrypt.encryptInto output,
 * which is the data plus the key trailer. For example, a 4-byte key gives 40-byte buffers and
 * frames of at most 44 bytes.
 */
package cm.common.util.crypt;

import cm.common.util.b.CommonUtils;
import java.io.IOException;
import java.io.OutputStream;

public final class XorCryptOutputStream extends OutputStream {

    // backing stream
    private final OutputStream out;
    // plain text block
    private int pos;
    private byte buffer[];
    // data block
    private byte block[];
    private final int keyLength;
    private final int blockSize;
    private final String key;

    public XorCryptOutputStream(OutputStream out, String key) {
        this.out = out;
        this.key = key;
        keyLength = key.getBytes().length;
        blockSize = 10 * keyLength;
        buffer = new byte[blockSize];
        // The frame length is written in two bytes, so the largest frame, blockSize + keyLength,
        // must stay below Short.MAX_VALUE.
        if (blockSize + keyLength >= Short.MAX_VALUE) {
            CommonUtils.fail("Key is too long.");
        }
    }

    /**
     * Writes the high length byte first, matching the reader's (ch1 << 8) + ch2, and resets pos so
     * the buffer is reused.
     */
    private void flushBlock() throws IOException {
        block = XorCrypt.encryptInto(key, buffer, pos, block);
        int length = block.length;
        out.write(length >>> 8 & 255);
        out.write(length & 255);
        out.write(block);
        pos = 0;
    }

    @Override
    public final void close() throws IOException {
        flush();
        out.close();
        buffer = null;
        block = null;
    }

    @Override
    public final void flush() throws IOException {
        flushBlock();
        out.flush();
    }

    @Override
    public final void write(int value) throws IOException {
        buffer[pos++] = (byte) value;
        if (pos >= blockSize) {
            flushBlock();
        }
    }
}
