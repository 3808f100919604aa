/*
 * Something that can step back one position through prev.
 */
package cm.common.util;

public interface Prevable
{
	public void prev();
}
