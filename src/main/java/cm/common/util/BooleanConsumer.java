/*
 * A callback that receives one boolean and returns nothing.
 */
package cm.common.util;

public interface BooleanConsumer
{
	public void accept(boolean value);
}
