/*
 * Holds one parsed request: method, URI and version, header name-value pairs, and GET query
 * parameters whose values are a String or a List of Strings.
 */
package cm.common.util.http;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    String method;
    URI uri;

    String version;

    Map<String, String> headers= new HashMap<String, String>();

    Map<String, Object> params = new HashMap<String, Object>();

    static ArrayList<String> recentLines = new ArrayList<String>();

}
