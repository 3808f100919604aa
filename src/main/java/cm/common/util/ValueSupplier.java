/*
 * Supplies a value of type R through get.
 */
package cm.common.util;

public interface ValueSupplier<R>
{
	public R get();
}
