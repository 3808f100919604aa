/*
 * Contract for attaching an object to a target, called by Linker's link helpers.
 */
package cm.common.util.c;

public interface Linkable<T> {

	void link(T linkTo);
}
