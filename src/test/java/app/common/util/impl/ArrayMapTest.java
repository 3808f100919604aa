/*
 * Tests that putAll overwrites shared keys and that values() reflects a removal.
 */
package app.common.util.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The map behind the storages and tables: merging maps and copying their values out. */
public class ArrayMapTest {

	@Test
	public void putAllReplacesSharedKeysAndValuesFillANewArray() {
		ArrayMap<String, Integer> map = new ArrayMap<String, Integer>(String.class, Integer.class);
		map.put("coins", 1);
		ArrayMap<String, Integer> other = new ArrayMap<String, Integer>(String.class, Integer.class);
		other.put("coins", 2);
		other.put("gems", 3);
		// coins is overwritten with 2 and gems added, so two keys remain; after coins is removed
		// only 3 is left in the values array.
		map.putAll(other);
		assertEquals(2, map.size());
		assertEquals(Integer.valueOf(2), map.get("coins"));
		map.remove("coins");
		assertNull(map.get("coins"));
		assertArrayEquals(new Integer[] { 3 }, map.values().toArray(new Integer[0]));
	}
}
