package app.common.util.impl;

/**
 * Marks an object that is reused through a pool instead of being created anew.
 */
public interface Poolable {
}
