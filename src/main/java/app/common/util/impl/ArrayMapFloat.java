/*
 * Maps keys to primitive floats in a key array and a parallel float array, so values are stored
 * without boxing, using linear scans as ArrayMap does. A missing key reads as defaultValue, which
 * starts as NaN, and increment builds running totals on top of it. New keys are added through
 * appendEntry, which grows both arrays together, and updateAll rewrites each live value through an
 * Interpolator.
 */
package app.common.util.impl;

import cm.common.util.Interpolator;
import cm.common.util.array.ArrayUtils;
import cm.common.util.reflect.ReflectUtil;

import java.io.Serializable;
import java.lang.reflect.Array;

public class ArrayMapFloat<K> implements Serializable {
    private static final long serialVersionUID = -8266529376952374229L;

    public final Class<K> keysClass;
    public K[] keys;
    public float[] values;
    public int size;

    public final boolean ordered;
    protected transient int modCount = 0;
    /**
     * Returned by get for a missing key and written into slots emptied by clear; since NaN never
     * equals itself, a miss is recognised with Float.isNaN rather than ==.
     */
    protected float defaultValue = Float.NaN;

    public ArrayMapFloat(Class<K> keysClass) {
        this(keysClass, (byte) 0);
    }

    /**
     * Every map built here is marked ordered and starts with room for 16 entries.
     */
    private ArrayMapFloat(Class<K> keysClass, byte ordering) {
        this.keysClass = keysClass;
        this.ordered = true;
        this.defaultValue = Float.NaN;
        keys = ReflectUtil.newArray(keysClass, 16);
        values = new float[16];
    }

    /**
     * Scans from the end like ArrayMap.get, falling back to defaultValue.
     */
    public final float get(Object key) {
        Object[] keyTable = keys;
        if (key == null) {
            for (int i = size - 1; i >= 0; i--) {
                if (keyTable[i] == null) return values[i];
            }
        } else {
            for (int i = size - 1; i >= 0; i--) {
                if (key.equals(keyTable[i])) return values[i];
            }
        }
        return defaultValue;
    }

    /**
     * identity forces == comparison: replaceKey uses it to find the exact key object, while put
     * and increment match by equals.
     */
    private int findIndex(K key, boolean identity) {
        Object[] keyTable = keys;
        if (identity || key == null) {
            for (int i = 0, n = this.size; i < n; i++) {
                if (keyTable[i] == key) return i;
            }
        } else {
            for (int i = 0, n = this.size; i < n; i++) {
                if (key.equals(keyTable[i])) return i;
            }
        }
        return -1;
    }

    public final float increment(K key, float increment) {
        int index = findIndex(key, false);
        if (index == -1) {
            // A new key starts from defaultValue plus increment only when the default is finite;
            // with the NaN default, increment(k, 2) stores 2, and a later increment(k, 3) stores 5
            // and returns 2.
            float v = !Float.isNaN(defaultValue) && !Float.isInfinite(defaultValue) ? defaultValue + increment : increment;
            return appendEntry(key, v);
        } else {
            float oldValue = values[index];
            values[index] += increment;
            return oldValue;
        }
    }

    private float appendEntry(K key, float value) {
        float ret;
        final int newEntryIndex = size;
        // Growth is done inline because values is a primitive float array: 16 entries become 28,
        // with a minimum of 8.
        if (newEntryIndex == keys.length) {
            final int newSize = Math.max(8, (int) (size * 1.75f));
            Object[] newData = (Object[]) Array.newInstance(keysClass, newSize);
            System.arraycopy(keys, 0, newData, 0,
                    Math.min(keys.length, newSize));
            keys = (K[]) newData;
            float[] values = new float[newSize];
            System.arraycopy(this.values, 0, values, 0,
                    Math.min(this.values.length, newSize));
            this.values = values;
            modCount++;
        }
        keys[newEntryIndex] = key;
        // The previous float returned is 0 in a freshly allocated slot, or defaultValue in a slot
        // emptied by clear.
        ret = values[newEntryIndex];
        values[newEntryIndex] = value;
        size = newEntryIndex + 1;
        modCount++;
        return ret;
    }

    public final void clear() {
        final K[] keys = this.keys;
        final float[] values = this.values;
        for (int i = 0, n = size; i < n; i++) {
            keys[i] = null;
            values[i] = defaultValue;
        }
        size = 0;
        modCount++;
    }

    public final void updateAll(final float alpha, final Interpolator<K> lerp) {
        for (int i = 0; i < size; i++) {
            values[i] = lerp.interpolate(keys[i], alpha, values[i]);
        }
    }

    public final boolean replaceKey(K original, K newKey) {
        // A same-reference pair returns true without searching; otherwise the index from the
        // identity search is checked with ArrayUtils.isValidIndex before the key is swapped,
        // keeping its slot and value.
        if (original != newKey) {
            int index = findIndex(original, true);
            if (ArrayUtils.isValidIndex(keys, index)) keys[index] = newKey;
            else return false;
        }
        return true;
    }

    public final float put(K key, float value) {
        int index = findIndex(key, false);
        if (index == -1) {
            // A new key returns the slot's previous float from appendEntry, not defaultValue.
            return appendEntry(key, value);
        } else {
            final float oldValue = values[index];
            values[index] = value;
            return oldValue;
        }
    }

    @Override
    public String toString() {
        if (size == 0) {
            return "{}";
        }
        final K[] keys = this.keys;
        final float[] values = this.values;
        final StringBuilder buffer = new StringBuilder(32);
        buffer.append('{');
        buffer.append(keys[0]);
        buffer.append('=');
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
}
