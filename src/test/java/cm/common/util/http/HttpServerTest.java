/*
 * Runs the HttpServer on a loopback socket with one route and talks raw HTTP to it: a matching
 * path gets the handler's body, a parameter without a value is still answered, and an unknown path
 * gets the index of routes.
 */
package cm.common.util.http;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The debug HTTP server answers a routed GET with its handler and an unknown path with the index. */
public class HttpServerTest {

	private HttpServer server;

	@Before
	public void start() throws Exception {
		server = new HttpServer();
		// Port 0 lets the system pick a free port, read back into server.port for the client.
		server.serverSocket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		server.port = server.serverSocket.getLocalPort();
		Route route = new Route(server);
		route.path = "/timelog";
		// The trailing .* lets paths that go on after /timelog, such as /timelog?x=1, match.
		route.pattern = Pattern.compile("/timelog" + ".*");
		server.routes.put(route, new Handler() {
			@Override
			public void handle(Response response) throws java.io.IOException {
				response.writer().append("timed ok");
			}
		});
		Thread thread = new Thread(server, "http-test");
		// Daemon, so a server thread still blocked on its socket does not keep the test JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	@After
	public void stop() throws Exception {
		// Closing the socket frees the port after each test.
		server.serverSocket.close();
	}

	private String get(String path) throws Exception {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.port)) {
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			// A hand-written request, ended by the blank line after the headers.
			out.write(("GET " + path + " HTTP/1.1\r\nHost: localhost\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			out.flush();
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads to end of stream, so the answer is complete only once the server closes the
			// connection; the 5-second timeout turns a server that keeps it open into a failure.
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			return body.toString("UTF-8");
		}
	}

	@Test
	public void routedGetAnswersWithItsHandler() throws Exception {
		String answer = get("/timelog?x=1");
		// The raw answer holds the status line and headers too, so the body is checked with
		// endsWith.
		assertTrue(answer, answer.startsWith("HTTP/1.1 200\r\n"));
		assertTrue(answer, answer.contains("Content-Type: text/html; charset=utf-8"));
		assertTrue(answer, answer.endsWith("timed ok"));
	}

	@Test
	public void aParameterWithoutValueIsStillAnswered() throws Exception {
		String answer = get("/timelog?verbose&x=1");
		assertTrue(answer, answer.endsWith("timed ok"));
	}

	@Test
	public void unknownPathGetsTheRouteIndex() throws Exception {
		String answer = get("/nothing");
		// The index lists each route's path as a link.
		assertTrue(answer, answer.contains("<li><a href='/timelog'>/timelog</a></li>"));
	}
}
