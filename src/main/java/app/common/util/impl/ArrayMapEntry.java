/*
 * A live view of one ArrayMap slot that reads the map's arrays by index rather than holding
 * copies, and refuses to work once the map's modCount differs from the value captured when the
 * entry was made.
 */
package app.common.util.impl;

import java.util.ConcurrentModificationException;
import java.util.Map;

final class ArrayMapEntry implements Map.Entry {
    final ArrayMap map;
    int index;
    int expectedModCount;

    public ArrayMapEntry(ArrayMap map, int index) {
        this.map = map;
        this.expectedModCount = this.map.modCount;
        this.index = index;
    }

    @Override
    public final Object getKey() {
        if (map.modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
        return map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        if (map.modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
        return map.values[this.index];
    }

    @Override
    public final Object setValue(Object newValue) {
        if (map.modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
        Object oldValue = map.values[this.index];
        map.values[this.index] = newValue;
        // Writing bumps modCount and resyncs only this entry, so other entries and iterators
        // created earlier throw on their next checked access.
        this.expectedModCount = ++map.modCount;
        return oldValue;
    }

    @Override
    public final String toString() {
        return map.keys[this.index] + ":" + map.values[this.index];
    }
}
