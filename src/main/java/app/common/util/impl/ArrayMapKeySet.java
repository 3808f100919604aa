/*
 * Exposes an ArrayMap's keys as a Set backed by the map. Iteration wraps an entry iterator and
 * yields each entry's key, so removing through the iterator drops the whole entry. contains and
 * remove look the key up with the map's indexOf, where -1 means the key is absent.
 */
package app.common.util.impl;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live view of the map's keys. Removing a key removes its whole entry.
 */
final class ArrayMapKeySet extends AbstractSet {
    final ArrayMap map;

    ArrayMapKeySet(ArrayMap map, byte ordering) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        final Iterator entries = new ArrayMapIterator(map, (byte) 0);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((ArrayMapEntry) entries.next()).getKey();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    @Override
    public final boolean contains(Object o) {
        return map.indexOf(o) != -1;
    }

    @Override
    public final boolean remove(Object o) {
        int index = map.indexOf(o);
        if (index == -1)
            return false;
        // Deletes by position, so the key and its value leave the map together.
        map.removeAt(index);
        return true;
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
