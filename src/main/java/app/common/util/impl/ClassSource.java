/*
 * Supplies the Class object for the type parameter T.
 */
package app.common.util.impl;

public interface ClassSource<T> {
    Class<T> getClazz();
}
