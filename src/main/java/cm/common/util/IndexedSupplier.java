/*
 * Supplies a value of type P for an integer index.
 */
package cm.common.util;

public interface IndexedSupplier<P>
{
	public P call(int index);
}
