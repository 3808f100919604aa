/*
 * A mutable smoothing factor that starts at 0.16; accept replaces it.
 */
package cm.common.util;

public final class SmoothingValue implements FloatConsumer
{
	public float factor = 0.16f;

	@Override
	public void accept(float value)
	{
		factor = value;
	}
}
