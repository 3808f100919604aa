/*
 * Walks an ArrayMap's live slots by index, handing out a fresh ArrayMapEntry for each one. It
 * fails fast with ConcurrentModificationException when modCount changes other than through its own
 * remove.
 */
package app.common.util.impl;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayMapIterator implements Iterator {
    final ArrayMap map;
    int cursor;
    int lastReturned;
    int expectedModCount;

    private ArrayMapIterator(ArrayMap map) {
        this.map = map;
        this.cursor = 0;
        this.lastReturned = -1;
        this.expectedModCount = this.map.modCount;
    }

    ArrayMapIterator(ArrayMap map, byte ordering) {
        this(map);
    }

    @Override
    public final boolean hasNext() {
        return (this.cursor != this.map.size);
    }

    @Override
    public final Object next() {
        if (this.map.modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
        if (this.cursor >= this.map.size) {
            throw new NoSuchElementException();
        }
        Object n = new ArrayMapEntry(this.map, this.cursor);
        this.lastReturned = this.cursor++;
        return n;
    }

    @Override
    public final void remove() {
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
        if (this.map.modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
        try {
            this.map.removeAt(this.lastReturned);
            // After removeAt the cursor steps back so the slot just vacated is read next: in an
            // unordered map [a, b, c], removing a leaves [c, b] with cursor 0, so c is still
            // visited.
            if (this.lastReturned < this.cursor)
                this.cursor--;
            this.lastReturned = -1;
            this.expectedModCount = this.map.modCount;
        } catch (IndexOutOfBoundsException e) {
            // An index beyond size means the map shrank behind this iterator, so it is reported as
            // a concurrent modification.
            throw new ConcurrentModificationException();
        }
    }
}
