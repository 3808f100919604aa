/*
 * Factory that hands out one ObjectPool per class. create looks the type up in entries, where
 * types and pools alternate. On a miss it builds a pool for that type and appends the pair, so
 * later calls for the same class return the same pool.
 */
package cm.common.gdx.api.common;

import cm.common.util.array.ArrayUtils;
import app.common.util.impl.ObjectPool;
import cm.common.util.c.Factory;

/**
 * keeps one ObjectPool per type
 * 
 */
public class ObjectTypeCache implements Factory {
	public static final boolean assertionsOff = !ObjectTypeCache.class.desiredAssertionStatus();
	/**
	 * pairs of type and its ObjectPool
	 */
	public Object[] entries = ArrayUtils.EMPTY_OBJECTS;

	@Override
	public final <T> ObjectPool<T> create(Class<T> type) {
		if (!assertionsOff)
			assert type != null;
		ObjectPool<T> list = (ObjectPool<T>) ArrayUtils.getNext(type, entries);
		if (list == null) {
			list = new ObjectPool<T>(type);
			if (!assertionsOff)
				assert list.type == type;
			entries = ArrayUtils.appendPair(entries, new Object[]{type, list});
		}
		return list;
	}
}
