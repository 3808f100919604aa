/*
 * Tests whether a given identifier of type P2 matches.
 */
package cm.common.util;

public interface Matcher<P1, P2>
{
	public boolean matches(P2 id);
}
