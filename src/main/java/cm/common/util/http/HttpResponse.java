/*
 * Carries status, headers and version for one reply; writer() delegates to the body supplier,
 * which must be set before writer() is called.
 */
package cm.common.util.http;

import cm.common.util.Supplier;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public final class HttpResponse implements Response {
	int status = 200;
	Map<String, String> headers = new HashMap<String, String>();
	public Supplier<Writer> body;
	String version;

	@Override
	public final java.io.Writer writer() {
		return body.call();
	}
}
