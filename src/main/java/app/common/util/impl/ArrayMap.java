/*
 * Maps keys to values in two parallel arrays, typed from the given classes, where keys[i] pairs
 * with values[i] and only the first size slots are live. Lookups are linear scans, and new entries
 * are appended by appendEntry, which grows both arrays together. Removal either shifts later
 * entries down or moves the last entry into the gap, depending on ordered. Structural changes bump
 * modCount, which ArrayMapEntry and ArrayMapIterator compare against to detect changes made behind
 * them. The entry, key and value views are built once and cached.
 */
package app.common.util.impl;

import cm.common.util.array.ArrayUtils;
import cm.common.util.reflect.ReflectUtil;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> implements Serializable, Map<K, V> {
    private static final long serialVersionUID = 3510797518388222248L;

    public final Class<K> keysClass;
    public final Class<V> valuesClass;
    /**
     * Slots from size to the end are kept null by removeAt and clear, so an appended entry never
     * inherits a stale reference.
     */
    public K[] keys;
    public V[] values;
    /**
     * Number of live entries, and the index the next append writes to.
     */
    public int size;

    /**
     * Decides how removeAt closes a gap: true shifts later entries down to keep insertion order,
     * while false moves the last entry in, which is cheaper but reorders.
     */
    public final boolean ordered;
    /**
     * Bumped by appends, growth, removals, clear and putAll's bulk copy; overwriting an existing
     * key's value through put leaves it unchanged.
     */
    protected transient int modCount = 0;

    private transient ArrayMapKeySet keySetCache;
    private transient ArrayMapEntrySet entrySetCache;
    private transient ArrayMapValues valuesCache;

    public ArrayMap(Class<K> keysClass, Class<V> valuesClass) {
        this(keysClass, valuesClass, false, 16);
    }

    /**
     * Whatever the byte, this builds an ordered map with capacity 16, unlike the two-argument
     * form, which is unordered.
     */
    public ArrayMap(Class<K> keysClass, Class<V> valuesClass, byte ordering) {
        this(keysClass, valuesClass, true, 16);
    }

    public ArrayMap(Class<K> keysClass, Class<V> valuesClass, boolean ordered, int capacity) {
        this.keysClass = keysClass;
        this.valuesClass = valuesClass;
        this.ordered = ordered;
        keys = ReflectUtil.newArray(keysClass, capacity);
        values = ReflectUtil.newArray(valuesClass, capacity);
    }

    /**
     * Appends without looking for the key, so a key can occur twice; indexOf, put and removeByKey
     * then act on the first copy, while get and findValue, which scan from the end, return the
     * last.
     */
    public final void addEntry(K key, V value) {
        appendEntry(key, value);
    }

    private V appendEntry(K key, V value) {
        V ret;
        final int newEntryIndex = size;
        // Grows to 1.75 times the size, but at least 8: a full map of 16 becomes 28, and a
        // zero-capacity map gets 8.
        if (newEntryIndex == keys.length)
            grow(Math.max(8, (int) (size * 1.75f)));
        keys[newEntryIndex] = key;
        // Returns what the slot held before, which is null while unused slots stay cleared.
        ret = values[newEntryIndex];
        values[newEntryIndex] = value;
        size = newEntryIndex + 1;
        modCount++;
        return ret;
    }

    public final int indexOf(K key) {
        final K[] keys = this.keys;
        if (key == null) {
            for (int i = 0, n = size; i < n; i++)
                if (keys[i] == key) return i;
        } else {
            for (int i = 0, n = size; i < n; i++)
                if (key.equals(keys[i])) return i;
        }
        return -1;
    }

    private void grow(int newSize) {
        // Array.newInstance makes both new arrays of the runtime key and value classes, so the
        // public keys and values fields stay typed arrays.
        Object[] newData = (Object[]) Array.newInstance(keysClass, newSize);
        System.arraycopy(keys, 0, newData, 0,
                Math.min(keys.length, newSize));
        keys = (K[]) newData;
        newData = (Object[]) Array.newInstance(valuesClass, newSize);
        System.arraycopy(values, 0, newData, 0,
                Math.min(values.length, newSize));
        values = (V[]) newData;
        modCount++;
    }

    public final V removeByKey(Object key) {
        final K[] keys = this.keys;
        if (key == null) {
            for (int i = 0, n = size; i < n; i++) {
                if (keys[i] == key) {
                    Object o = values[i];
                    removeAt(i);
                    return (V) o;
                }
            }
        } else {
            for (int i = 0, n = size; i < n; i++) {
                if (key.equals(keys[i])) {
                    Object o = values[i];
                    removeAt(i);
                    return (V) o;
                }
            }
        }
        return null;
    }

    public final K removeAt(int index) {
        if (index >= size) throw new IndexOutOfBoundsException(String.valueOf(index));
        final K[] keyTable = this.keys;
        final K key = keyTable[index];
        --size;
        // With keys [a, b, c, d] and index 1, the ordered path gives [a, c, d] and the unordered
        // path gives [a, d, c].
        if (ordered) {
            System.arraycopy(keyTable, index + 1, keyTable, index, size - index);
            System.arraycopy(values, index + 1, values, index, size - index);
        } else {
            // unordered maps fill the gap with the last entry
            keyTable[index] = keyTable[size];
            values[index] = values[size];
        }
        // The freed last slot is nulled so the arrays keep no reference to the removed or moved
        // entry.
        keyTable[size] = null;
        values[size] = null;
        modCount++;

        return key;
    }

    public final V findValue(K key) {
        final K[] keys = this.keys;
        if (key == null) {
            for (int i = size - 1; i >= 0; --i)
                if (keys[i] == key) return values[i];
        } else {
            for (int i = size - 1; i >= 0; --i)
                if (key.equals(keys[i])) return values[i];
        }
        return null;
    }

    @Override
    public void clear() {
        final K[] keys = this.keys;
        final V[] values = this.values;
        for (int i = 0, n = size; i < n; i++) {
            keys[i] = null;
            values[i] = null;
        }
        size = 0;
        modCount++;
    }

    @Override
    public boolean containsKey(Object key) {
        final K[] keys = this.keys;
        for (int i = size - 1; i >= 0; --i)
            if (key == null ? keys[i] == null : key.equals(keys[i])) return true;
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        final V[] values = this.values;
        // Matches by reference (==) rather than equals, so a distinct but equal value object is
        // not found.
        for (int i = size - 1; i >= 0; --i)
            if (values[i] == value) return true;
        return false;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // Views are created on first use and reused; being transient, they are rebuilt after
        // deserialization.
        if (entrySetCache != null) return entrySetCache;
        entrySetCache = new ArrayMapEntrySet(this, (byte) 0);
        return entrySetCache;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Map)) return false;
        Map<?, ?> m = (Map<?, ?>) obj;
        if (m.size() != size()) return false;
        for (int i = 0; i < size; i++) {
            K key = keys[i];
            V mine = values[i];
            Object theirs = m.get(key);
            // A null value only matches if the other map has the key too, since get returns null
            // both for a null value and for a missing key.
            if (mine == null) {
                if (theirs != null || !m.containsKey(key)) {
                    return false;
                }
            } else {
                if (!mine.equals(theirs)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public V get(Object key) {
        final K[] keys = this.keys;
        if (key == null) {
            for (int i = size - 1; i >= 0; --i)
                if (keys[i] == null) return values[i];
        } else {
            for (int i = size - 1; i >= 0; --i)
                if (key.equals(keys[i])) return values[i];
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public Set<K> keySet() {
        if (keySetCache != null) return keySetCache;
        keySetCache = new ArrayMapKeySet(this, (byte) 0);
        return keySetCache;
    }

    @Override
    public V put(K key, V value) {
        // An existing key is overwritten in place without bumping modCount, so open entries and
        // iterators stay valid; a new key is appended.
        int index = indexOf(key);
        if (index == -1) {
            return appendEntry(key, value);
        } else {
            final V oldValue = values[index];
            values[index] = value;
            return oldValue;
        }
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        if (m.isEmpty()) return;
        // Another ArrayMap has its arrays copied straight into an empty map, without a per-key
        // lookup.
        if (m instanceof ArrayMap && size == 0) {
            final ArrayMap<? extends K, ? extends V> igm = (ArrayMap<? extends K, ? extends V>) m;
            final int aSize = igm.size;
            final int otherSize = igm.size - 0;
            if (aSize + 0 > igm.size) {
                throw new IllegalArgumentException("offset + length must be <= size: " + 0 + " + " + aSize + " <= " + igm.size);
            }
            final int required = size + otherSize + 0;
            // Copying 16 entries into an empty map of capacity 16 gives required 16, which
            // triggers growth to 28 before the copy.
            if (required >= keys.length) {
                grow(Math.max(8, (int) (required * 1.75f)));
            }
            // The source's live slots land at the start of this map as they are, including any
            // duplicate keys.
            System.arraycopy(igm.keys, 0, keys, size, otherSize);
            System.arraycopy(igm.values, 0, values, size, otherSize);
            size = size + otherSize;
            modCount++;
            return;
        } else {
            // Otherwise entries go through put, so existing keys are overwritten in place.
            for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public V remove(Object key) {
        return removeByKey(key);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        if (size == 0) {
            return "{}";
        }
        final K[] keys = this.keys;
        final V[] values = this.values;
        final StringBuilder buffer = new StringBuilder(32);
        buffer.append('{');
        buffer.append(keys[0]);
        buffer.append('=');
        // Keys are appended directly while values go through ArrayUtils.appendArray.
        ArrayUtils.appendArray(buffer, values[0]);
        for (int i = 1; i < size; i++) {
            buffer.append(", ");
            buffer.append(keys[i]);
            buffer.append('=');
            ArrayUtils.appendArray(buffer, values[i]);
        }
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public Collection<V> values() {
        if (valuesCache != null) return valuesCache;
        valuesCache = new ArrayMapValues(this, (byte) 0);
        return valuesCache;
    }
}
