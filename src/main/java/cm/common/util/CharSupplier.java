/*
 * A source of characters, giving one per nextChar call.
 */
package cm.common.util;

public interface CharSupplier
{
	char nextChar();
}
