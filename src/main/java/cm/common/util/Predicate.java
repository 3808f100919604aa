/*
 * Tests a value of type P and returns true or false.
 */
package cm.common.util;

public interface Predicate<P>
{
	public boolean test(P p);
}
