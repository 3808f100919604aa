/*
 * Exposes an ArrayMap's entries as a Set: iteration goes through an ArrayMapIterator over the map,
 * and size and clear act on the map itself.
 */
package app.common.util.impl;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live view of the map's entries, one ArrayMapEntry per position.
 */
final class ArrayMapEntrySet extends AbstractSet {
    final ArrayMap map;

    ArrayMapEntrySet(ArrayMap map, byte ordering) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(map, (byte) 0);
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final void clear() {
        map.clear();
    }
}
