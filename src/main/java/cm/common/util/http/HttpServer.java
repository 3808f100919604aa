/*
 * Serves connections one at a time on the calling thread, in a blocking accept loop that runs
 * until the server socket is closed. Each request line and header block is parsed into an
 * HttpRequest, and GET query parameters are split into params. The path is then matched against
 * each route pattern in HashMap iteration order, which is unspecified; the first match wins, and
 * defaultHandler is used otherwise. The chosen handler writes through an HttpResponse whose body
 * supplier emits the status line and headers on first use. port, serverSocket and routes must be
 * set before run is called.
 */
package cm.common.util.http;

import cm.common.util.Supplier;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.StringTokenizer;

public final class HttpServer implements Runnable {
	public int port;
	public ServerSocket serverSocket;
	public Map<Route, Handler> routes = new HashMap<Route, Handler>();

	/**
	 * Builds the default page: an ordered list that links every registered route path, in HashMap
	 * iteration order.
	 */
	Handler indexHandler = new Handler() {
		@Override
		public final void handle(Response response) throws IOException {
			Writer writer = response.writer();
			writer.append("<ol>\r\n");
			for (Entry<Route, Handler> entry : routes.entrySet()) {
				Route route = entry.getKey();
				writer.append(String.format("<li><a href='%s'>%s</a></li>\r\n", route.path, route.path));
			}
			writer.append("</ol>\r\n");
		}
	};

	/**
	 * Used when no route pattern matches; if it is null, the connection gets no reply and is
	 * simply closed.
	 */
	Handler defaultHandler = indexHandler;

	/**
	 * Replaces the five HTML-special characters with entities so that a stack trace can sit inside
	 * <pre>; for example "a<b" becomes "a&lt;b", and null becomes the text "null".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return "null";
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': builder.append("&amp;"); break;
			case '<': builder.append("&lt;"); break;
			case '>': builder.append("&gt;"); break;
			case '"': builder.append("&quot;"); break;
			case '\'': builder.append("&#39;"); break;
			default: builder.append(c);
			}
		}
		return builder.toString();
	}

	@Override
	public final void run() {
		// An exception from accept is swallowed and isClosed is checked again, so closing the
		// socket from another thread ends the loop.
		while (!serverSocket.isClosed()) {
			try {
				final Socket socket = serverSocket.accept();

				try {
					BufferedReader bufferedReader;

					{
						final InputStream inputStream = socket.getInputStream();
						Reader reader = new InputStreamReader(inputStream);
						bufferedReader = new BufferedReader(reader);
					}

					// Null means the client closed the stream before sending a line; continue
					// still runs the finally block, so the socket is closed.
					final String requestLine = bufferedReader.readLine();
					if (requestLine == null) {
						continue;
					}

					// Splits the request line on spaces into method, target and version; with
					// fewer than three tokens nextToken throws, and the outer catch reports it
					// through callFailed.
					final StringTokenizer tokenizer = new StringTokenizer(requestLine, " ");

					final HttpRequest request = new HttpRequest();
					request.method = tokenizer.nextToken();
					request.uri = new URI(tokenizer.nextToken());
					request.version = tokenizer.nextToken();

					// Reads headers until StringUtils.isEmpty reports the line empty. A line with
					// no colon is stored as a name with an empty value, and a repeated header name
					// keeps its last value.
					for (String line = bufferedReader.readLine(); !StringUtils.isEmpty(line); line = bufferedReader.readLine()) {
						final int colonIndex = line.indexOf(':');
						final String name = colonIndex < 0 ? line.trim() : line.substring(0, colonIndex).trim();
						final String value = colonIndex < 0 ? "" : line.substring(colonIndex + 1).trim();
						request.headers.put(name, value);
					}

					if ("GET".equals(request.method)) {
						final String query = request.uri.getQuery();
						if (query != null) {
							final StringTokenizer queryTokenizer = new StringTokenizer(query, "&");
							while (queryTokenizer.hasMoreTokens()) {
								final String keyValue = queryTokenizer.nextToken();
								final int equalsIndex = keyValue.indexOf('=');

								// For example, the query "a=1&a=2&b" yields a mapped to the list
								// ["1","2"] and b mapped to "".
								final String key = equalsIndex < 0 ? keyValue : keyValue.substring(0, equalsIndex);
								final String value = equalsIndex < 0 ? "" : keyValue.substring(equalsIndex + 1);

								final Object currentObject = request.params.get(key);

								// repeated keys are collected into a list
								if (currentObject == null) {
									request.params.put(key, value);

								} else if (currentObject instanceof List) {
									@SuppressWarnings("unchecked")
									List<String> currentList = (List<String>) currentObject;
									currentList.add(value);

								} else {
									final List<String> values = new ArrayList<String>();
									request.params.put(key, values);
									values.add((String) currentObject);
									values.add(value);
								}
							}
						}
					} else {
						CommonUtils.notImplemented();
					}

					final HttpResponse response = new HttpResponse();
					response.status = 200;
					// The status line echoes the request's version and carries no reason phrase,
					// for example "HTTP/1.1 200".
					response.version = request.version;
					response.headers.put("Content-Type", "text/html; charset=utf-8");

					Handler handler = defaultHandler;

					// matches() requires the pattern to cover the whole path, not just part of it.
					final String path = request.uri.getPath();
					for (Entry<Route, Handler> entry : routes.entrySet()) {
						Route route = entry.getKey();
						if (route.pattern.matcher(path).matches()) {
							handler = entry.getValue();
							break;
						}
					}

					if (handler != null) {
						// Encodes as UTF-8, matching the charset declared in the Content-Type
						// header.
						final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
						// status line and headers are written once, on first access to the body writer
						response.body = new Supplier<Writer>() {
							// Set in the finally block, so a failed header write is not retried,
							// and later calls return the writer without headers.
							private boolean headersWritten = false;

							private Writer headerWriter() {
								if (!headersWritten) {
									try {
										writer.write(response.version);
										writer.write(" ");
										writer.write(String.valueOf(response.status));
										writer.write("\r\n");

										for (Entry<String, String> entry : response.headers.entrySet()) {
											writer.write(entry.getKey());
											writer.write(": ");
											writer.write(entry.getValue());
											writer.write("\r\n");
										}
										writer.write("\r\n");

									} catch (Exception e) {
										CommonUtils.rethrow(e);
									} finally {
										headersWritten = true;
									}

								}
								return writer;
							}

							@Override
							public final Writer call() {
								return headerWriter();
							}
						};

						try {
							handler.handle(response);
						} catch (Throwable t) {
							// Calling the supplier writes the headers if the handler threw before
							// it touched the writer; the escaped trace is then appended after any
							// partial output.
							response.body.call();
							writer.write("<pre>");
							writer.write(escapeHtml(StringUtils.stackTraceOf(t)));
							writer.write("</pre>");
						}
						// The BufferedWriter must be flushed because the socket is closed in
						// finally without closing the writer.
						writer.flush();
					}
				} catch (Throwable t) {
					// Parse and write failures are reported here with this server; the connection
					// is still closed in finally.
					CommonUtils.callFailed(t, this);
				} finally {
					try {
						socket.close();
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
