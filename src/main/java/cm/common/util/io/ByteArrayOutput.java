package cm.common.util.io;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * An output stream that collects its bytes in memory, in buffer.
 */
public final class ByteArrayOutput extends OutputStream {
	public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	@Override
	public void write(int b) {
		buffer.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		buffer.write(b, off, len);
	}
}
