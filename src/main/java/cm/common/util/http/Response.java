package cm.common.util.http;

import java.io.Writer;

/**
 * What a Handler writes its answer to.
 */
public interface Response {
	public Writer writer();
}
