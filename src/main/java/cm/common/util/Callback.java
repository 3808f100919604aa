package cm.common.util;

/**
 * Receives one value and returns nothing.
 */
public interface Callback<T>
{
	public void call(T t);
}
