/*
 * Joins Linkable and HasModel into the type that Linker.findByModel searches.
 */
package cm.common.util.c;

public interface LinkedModel<T> extends Linkable<T>, HasModel<T> {}
