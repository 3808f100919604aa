package cm.common.util;

/**
 * Computes a float from the from and to values using parameter p.
 */
public interface Interpolator<P>
{
	/**
	 * @param p -- parameter
	 */
	public float interpolate(P p, float from, float to);
}
