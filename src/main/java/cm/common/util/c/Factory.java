/*
 * Yields an ObjectPool for a class; Linker draws instances from these pools.
 */
package cm.common.util.c;

import app.common.util.impl.ObjectPool;

public interface Factory {

	<T> ObjectPool<T> create(Class<T> clazz);
}
