/*
 * Reusable text buffer handed out one instance per thread through a ThreadLocal. Each get clears
 * the shared buffer, so a caller must finish with a builder before the same thread asks for it
 * again. The buffer is shrunk on reuse when it has grown past 2000 chars.
 */
package cm.common.util.b;

import cm.common.util.BiCallback;

public final class TextBuilder {

	private static final ThreadLocal<TextBuilder> POOL = new ThreadLocal<TextBuilder>() {
		@Override
		protected final TextBuilder initialValue() {
			return new TextBuilder();
		}

		@Override
		public final TextBuilder get() {
			TextBuilder textBuilder = super.get();
			StringBuilder buffer = textBuilder.buffer;

			// setLength(2000) and then trimToSize cut capacity back to 2000, so one large string
			// does not keep a big buffer alive for the thread.
			if (buffer.capacity() > 2000) {
				buffer.setLength(2000);
				buffer.trimToSize();
			}
			buffer.setLength(0);

			return textBuilder;
		}
	};

	public static final TextBuilder get() {
		return POOL.get();
	}

	public static final BiCallback<TextBuilder, Object> APPENDER = new BiCallback<TextBuilder, Object>() {
		@Override
		public final void call(TextBuilder textBuilder, Object object) {
			textBuilder.append("\"").append(object).append("\"");
		}
	};

	public final StringBuilder buffer = new StringBuilder(512);

	public final TextBuilder append(Object object) {
		StringUtils.append(buffer, object);
		return this;
	}

	/**
	 * Clears the buffer first, so anything appended earlier is lost.
	 */
	public final String concat(Object... strings) {
		buffer.setLength(0);
		for (Object o : strings)
			buffer.append(o);
		return buffer.toString();
	}

	/**
	 * Ends with CRLF, whereas appendLines uses a bare newline.
	 */
	public final void appendLine(Object object) {
		StringUtils.append(buffer, object);
		buffer.append("\r\n");
	}

	public final void appendLines(Object... objects) {
		if (objects != null)
			for (Object object : objects)
				buffer.append(object).append('\n');
		else buffer.append("null");
	}

	@Override
	public final String toString() {
		return buffer.length() == 0 ? "" : buffer.toString();
	}
}
