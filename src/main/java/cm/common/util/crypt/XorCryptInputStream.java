/*
 * Reads frames written by XorCryptOutputStream. Each frame is a two-byte big-endian length
 * followed by that many encrypted bytes, decoded with XorCrypt.decrypt. The decoded frame is kept
 * in block and served from blockPos. When it is used up, the next frame is loaded on demand.
 * rawBlock is sized to the largest frame the writer produces for this key, 10 key lengths of data
 * plus the key trailer.
 */
package cm.common.util.crypt;

import cm.common.util.b.CommonUtils;
import java.io.IOException;
import java.io.InputStream;

public final class XorCryptInputStream extends InputStream {

    protected final InputStream in;
    // plain text block
    private byte block[];
    private int blockLength;
    private int blockPos;
    private int keyLength;
    // data block
    private byte rawBlock[];
    private int blockSize;
    private String key;

    public XorCryptInputStream(InputStream in, String key) {
        this.in = in;
        this.key = key;
        keyLength = key.getBytes().length;
        blockSize = 10 * keyLength;
        rawBlock = new byte[blockSize + keyLength];
    }

    /**
     * Serves bytes from the current block and recurses into following frames until len is met or
     * input ends. A frame that decodes to zero bytes yields 0 here, so reading moves on to the
     * next one. Returns -1 only when nothing could be read; a null b discards the bytes for skip.
     */
    private int readInto(byte b[], int off, int len) throws IOException {
        int read = -1;
        if (blockPos < blockLength && blockPos < block.length || loadBlock()) {
            read = Math.min(len, block.length - blockPos);
            if (b != null) {
                System.arraycopy(block, blockPos, b, off, read);
            }
            blockPos += read;
            int recursive = 0;
            if (read < len) {
                recursive = readInto(b, off + read, len - read);
            }
            if (recursive > 0) {
                read += recursive;
            }
        }
        return read;
    }

    /**
     * A missing length byte marks end of input. The read loop continues because InputStream.read
     * may return fewer bytes than asked. A truncated frame is shortened to what arrived and
     * reported through CommonUtils.fail before decoding.
     */
    private boolean loadBlock() throws IOException {
        int ch1 = in.read();
        int ch2 = in.read();

        if (ch1 == -1 || ch2 == -1) {
            blockLength = -1;
        } else {
            blockLength = (ch1 << 8) + ch2;
        }
        if (blockLength < 0) {
            return false;
        }

        int result = in.read(rawBlock, 0, blockLength);
        while (result >= 0 && result < blockLength) {
            int n = in.read(rawBlock, result, blockLength - result);
            if (n < 0) {
                break;
            }
            result += n;
        }
        if (result < 0) {
            return false;
        }
        if (blockLength > result) {
            blockLength = result;
            CommonUtils.fail("XorCryptInputStream: read size is smaller");
        }
        block = XorCrypt.decrypt(key, rawBlock, blockLength, block);
        blockPos = 0;
        return true;
    }

    @Override
    public final void close() throws IOException {
        in.close();
    }

    @Override
    public final int read() throws IOException {
        if (blockPos < blockLength && blockPos < block.length || loadBlock()) {
            return block[blockPos++] & 0xff;
        } else {
            return -1;
        }
    }

    @Override
    public final int read(byte b[], int off, int len) throws IOException {
        return readInto(b, off, len);
    }

    @Override
    public final long skip(long l) throws IOException {
        // Skips by reading into no buffer; end of input gives 0, not -1.
        return (long) Math.max(0, readInto(null, 0, (int) l));
    }
}
