/*
 * Exposes the model an object holds, which Linker's matchers and lookups read.
 */
package cm.common.util.c;

public interface HasModel<T> {

	T getModel();
}
