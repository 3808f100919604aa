/*
 * List-backed set that keeps insertion order, matches items with equals and counts rejected
 * duplicates.
 */
package cm.common.serialization.index;

import java.util.ArrayList;

public final class IndexedSet<T> {
	protected ArrayList<T> items = new ArrayList<T>();
	protected int duplicateCount;
	
	public final int addIfAbsent(T item) {
		int idx = items.indexOf(item);
		if (idx < 0) {
			items.add(item);
		} else {
			duplicateCount++;
		}
		// Returns -1 for a newly added item and the existing index for a duplicate. The first add
		// of "a" returns -1 and the second returns 0.
		return idx;
	}
	
	public final T get(int idx) {
		// Out-of-range indices, including the -1 from addIfAbsent, give null.
		return idx >= 0 && idx < items.size() ? items.get(idx) : null;
	}
	
}
