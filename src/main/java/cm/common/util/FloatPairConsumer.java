/*
 * A callback that receives two floats together and returns nothing.
 */
package cm.common.util;

public interface FloatPairConsumer
{
	public void accept(float p1, float p2);
}
