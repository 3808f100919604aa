/*
 * A callback that receives one float and returns nothing.
 */
package cm.common.util;

public interface FloatConsumer
{
	public void accept(float value);
}
