/*
 * A mutable boolean box; accept overwrites the public value field.
 */
package cm.common.util;

public final class BooleanHolder implements BooleanConsumer
{
	public boolean value;

	@Override
	public void accept(boolean value)
	{
		this.value = value;
	}
}
