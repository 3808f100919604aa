/*
 * A function of two arguments; the result type comes first among the type parameters.
 */
package cm.common.util;

public interface BiFunction<R, P, P2>
{
	public R apply(P p, P2 p2);
}
