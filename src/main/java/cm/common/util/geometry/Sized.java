/*
 * Declares a single accessor that returns an int index.
 */
package cm.common.util.geometry;

public interface Sized {
	public int getIndex();
}
