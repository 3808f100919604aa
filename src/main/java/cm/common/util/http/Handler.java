/*
 * Callback that writes a reply through the given response, and may throw IOException.
 */
package cm.common.util.http;

import java.io.IOException;

public interface Handler {
	public void handle(Response response) throws IOException;
}
