/*
 * Pairs a path shown on the index page with the regex that request paths are matched against.
 */
package cm.common.util.http;

import java.util.regex.Pattern;

public final class Route {
    final HttpServer server;

	public String path;
    public Pattern pattern;

    public Route(HttpServer server) {
        this.server = server;
    }

}
