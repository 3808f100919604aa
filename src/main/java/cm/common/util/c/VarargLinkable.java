/*
 * Links to several targets at once; Linker.linkAll passes its whole vararg list.
 */
package cm.common.util.c;

public interface VarargLinkable<T> {

	void link(T... linkTo);
}
