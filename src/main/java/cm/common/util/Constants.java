/*
 * A shared no-op callback and empty arrays of callbacks, actions and float processors, for use
 * where a value is needed instead of null.
 */
package cm.common.util;

public final class Constants
{
	public static final Callback EMPTY_CALLBACK = new Callback()
	{
		@Override
		public final void call(Object param)
		{

		}
	};

	public static final Callback[] EMPTY_CALLBACKS = {
	};

	public static final BiCallback[] EMPTY_ACTIONS = {
	};

	public static final FloatConsumer[] EMPTY_PROCESSORS = {
	};
}
