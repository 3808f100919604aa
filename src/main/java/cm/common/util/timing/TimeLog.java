/*
 * Serves a plain-text status page through the Handler interface. A single shared instance records
 * its creation time, and each handle call writes the enabled flag, that start time and the
 * milliseconds elapsed since, wrapped in pre tags.
 */
package cm.common.util.timing;

import cm.common.util.http.Handler;
import cm.common.util.http.Response;

import java.io.IOException;
import java.io.Writer;

/**
 * The debug server's /timelog page: when the log was started and how long it has run.
 */
public final class TimeLog implements Handler {

	private static final TimeLog instance = new TimeLog();

	public boolean enabled;

	private final long startMillis = System.currentTimeMillis();

	public static TimeLog getInstance() {
		return instance;
	}

	@Override
	public void handle(Response response) throws IOException {
		Writer writer = response.writer();
		writer.append("<pre>\r\n");
		writer.append("enabled=").append(String.valueOf(enabled)).append("\r\n");
		writer.append("started=").append(new java.util.Date(startMillis).toString()).append("\r\n");
		// Computed for each request, so the value grows from one call to the next.
		writer.append("uptimeMillis=").append(String.valueOf(System.currentTimeMillis() - startMillis)).append("\r\n");
		writer.append("</pre>\r\n");
	}
}
