package app.common.util.impl;

import java.util.Iterator;

/**
 * Yields the map's values in position order; remove deletes the whole entry.
 */
final class ArrayMapValueIterator implements Iterator {
    final ArrayMapIterator entries;

    ArrayMapValueIterator(ArrayMap map, byte ordering) {
        this.entries = new ArrayMapIterator(map, ordering);
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public final Object next() {
        return ((ArrayMapEntry) entries.next()).getValue();
    }

    @Override
    public final void remove() {
        entries.remove();
    }
}
