/*
 * Supplies a float value each time call is invoked.
 */
package cm.common.util;

public interface FloatSupplier
{
	public float call();
}
