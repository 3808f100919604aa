/*
 * Mutable holder for an object array, null until a caller assigns it.
 */
package cm.common.gdx;

public final class ObjectBox {
	public Object[] values;
}
