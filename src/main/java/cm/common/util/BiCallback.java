package cm.common.util;

/**
 * Receives two values and returns nothing.
 */
public interface BiCallback<P, P2>
{
	public void call(P p, P2 p2);
}
