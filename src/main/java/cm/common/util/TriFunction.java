/*
 * A function of three arguments; unlike BiFunction, the result type comes last.
 */
package cm.common.util;

public interface TriFunction<P1, P2, P3, R>
{
	public R apply(P1 p1, P2 p2, P3 p3);
}
