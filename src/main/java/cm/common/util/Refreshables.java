/*
 * Calls refresh on a value only when it is a Refreshable, so null is ignored, or on every given
 * Refreshable in order.
 */
package cm.common.util;

public final class Refreshables
{
	public static void refreshIfNeeded(Object value)
	{
		if(value instanceof Refreshable)
		{
			((Refreshable)value).refresh();
		}
	}

	public static void refreshAll(Refreshable ...refreshables)
	{
		for (Refreshable refreshable : refreshables)
		{
			refreshable.refresh();
		}
	}
}
