/*
 * A one-argument function invoked through call; the result type comes first.
 */
package cm.common.util;

public interface Function<R, P>
{
	public R call(P p);
}
