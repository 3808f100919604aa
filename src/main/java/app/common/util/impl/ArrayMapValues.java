/*
 * A Collection view over an ArrayMap's values that reads and removes directly on the backing map,
 * so changes show both ways; adding is unsupported because a value needs a key. Lookups go to
 * ArrayMap.containsValue, removals go to ArrayMap.removeAt, and iteration is handed to
 * ArrayMapValueIterator.
 */
package app.common.util.impl;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

final class ArrayMapValues implements Collection {
    final ArrayMap map;

    private ArrayMapValues(ArrayMap map) {
        this.map = map;
    }

    ArrayMapValues(ArrayMap map, byte ordering) {
        this(map);
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return map.containsValue(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        // An empty collection c yields true.
        Iterator i = c.iterator();

        while (i.hasNext()) {
            if (!map.containsValue(i.next()))
                return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return map.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapValueIterator(map, (byte) 0);
    }

    @Override
    public final boolean remove(Object obj) {
        Object[] x = map.values;
        int s = map.size;
        int i;
        Object key;
        if (obj == null) {
            for (i = 0; i < s; i++) {
                if (x[i] == obj) {
                    key = map.keys[i];
                    map.removeAt(i);
                    return (key != null);
                }
            }
        } else {
            for (i = 0; i < s; i++) {
                if (obj.equals(x[i])) {
                    key = map.keys[i];
                    map.removeAt(i);
                    return (key != null);
                }
            }
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection c) {
        boolean b = false;
        // Walks from the end so that removeAt, which shifts later slots down or moves the last
        // slot into the gap, only disturbs indices already checked.
        for (int j = map.size - 1; j >= 0; j--) {
            if (c.contains(map.values[j])) {
                map.removeAt(j);
                b = true;
            }
        }
        return b;
    }

    @Override
    public final boolean retainAll(Collection c) {
        boolean b = false;
        for (int j = map.size - 1; j >= 0; j--) {
            if (!c.contains(map.values[j])) {
                map.removeAt(j);
                b = true;
            }
        }
        return b;
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final Object[] toArray() {
        // Returns an array typed by the map's valuesClass holding exactly size values.
        Object[] values = (Object[]) Array.newInstance(map.valuesClass, map.size);
        System.arraycopy(map.values, 0, values, 0, this.map.size);
        return values;
    }

    @Override
    public final Object[] toArray(Object[] a) {
        int size = map.size;
        // An array too short for all values is replaced by a new one of the same type.
        if (a.length < size) a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
        System.arraycopy(map.values, 0, a, 0, size);
        return a;
    }
}
