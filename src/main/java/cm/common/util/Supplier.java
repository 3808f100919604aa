/*
 * Supplies a value of type R each time call is invoked.
 */
package cm.common.util;

public interface Supplier<R>
{
	public R call();
}
