/*
 * Static helpers for arrays, lists and ReleasableSequence instances. They cover lookups by
 * identity or by equals, index-checked access that falls back to null or a default, and
 * Matcher-driven search and counting. They also include in-place bubble sorts, copying, resizing,
 * concatenation and reversal, and bracketed text formatting of arrays. Most methods keep no state;
 * the exception is the reassignable EQUALITY_COMPARATOR, which isUnique(ReleasableSequence) reads
 * on each call. Callers supply behaviour through the Matcher and IndexedConsumer callbacks, and
 * null inputs are tolerated only where a method checks for them explicitly.
 */
package cm.common.util.array;

import cm.common.util.b.TextBuilder;
import cm.common.util.c.Linker;
import cm.common.util.reflect.ReflectUtil;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ArrayUtils {

    /**
     * Zero-length arrays hold no elements to change, so one instance of each can be shared as an
     * empty result.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final short[] EMPTY_SHORTS = new short[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Returns 0 when both values are null or equal, -1 when only the first is null, and 1
     * otherwise. The sign only separates equal from unequal and carries no ordering. The field is
     * not final, so whatever is stored at call time is what isUnique(ReleasableSequence) uses.
     */
    public static Comparator<Object> EQUALITY_COMPARATOR = new Comparator<Object>() {

        @Override
        public int compare(Object o1, Object o2) {
            return o1 == null ? (o2 == null ? 0 : -1) : (o1.equals(o2) ? 0 : 1);
        }
    };
    public static final EnumOrdinalComparator ENUM_ORDINAL_COMPARATOR = new EnumOrdinalComparator();

    /**
     * Counts only '\n' characters, so "a\nb" gives 1 and "a\nb\n" gives 2. Null or empty input
     * gives 0.
     */
    public static int countLines(CharSequence data) {
        int result = 0;
        if (data != null) {
            int n = data.length();
            for (int i = 0; i < n; i++) {
                if (data.charAt(i) == '\n') {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Throws on an empty array because the index would be -1.
     */
    public static int last(int a[]) {
        return a[a.length - 1];
    }

    /**
     * Each element is tested with a null extra argument, so the matcher must accept null as its
     * second parameter.
     */
    public static <T, S> int countMatching(T a[], Matcher<T, S> matcher) {
        int result = 0;
        for (T e : a) {
            if (matcher.matches(e, null)) {
                result++;
            }
        }
        return result;
    }

    /**
     * Uses ==, so an equal but distinct object is not found. Returns -1 when there is no match.
     */
    public static int indexOfIdentity(Object a[], Object obj) {
        int N = a.length;
        for (int i = 0; i < N; i++) {
            if (a[i] == obj) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The assertion guards against a single List passed as the only vararg, which would be wrapped
     * as one element instead of indexed. An out-of-range index gives null.
     */
    public static <T> T getAt(int idx, T... arr) {
        if (arr.length == 1) {
            assert !(arr[0] instanceof List);
        }
        return isValidIndex(arr, idx) ? arr[idx] : null;
    }

    /**
     * Finds data by identity and returns the following entry. An absent value gives index -1 + 1 =
     * 0, so with values {A, B, C} an unknown data returns A. Data C looks up index 3, which is out
     * of range, so defVal is returned; a null next entry also gives defVal.
     */
    public static <T> T nextAfter(T data, T defVal, T... secondValues) {
        Object obj = getAt(indexOfIdentity(secondValues, data) + 1, secondValues);
        if (obj != null) {
            return (T) obj;
        } else {
            return defVal;
        }
    }

    /**
     * keys and values are parallel arrays. A null value is matched by identity, anything else by
     * equals. Example: keys {"a", "b"}, values {1, 2}, value "b" gives 2. An unmatched key, or a
     * values array too short for the matched index, gives defVal.
     */
    public static <T, V> V valueFor(T value, V defVal, T[] keys, V... values) {
        int idx = value == null ? indexOfIdentity(keys, value) : indexOfEquals(keys, value);
        return isValidIndex(values, idx) ? values[idx] : defVal;
    }

    /**
     * Consumes the iterator up to and including the first match, so a later caller continues after
     * it. Returns null when nothing matches.
     */
    public static <E, V> E findFirst(Iterator<E> iterator, V extra, Matcher<? super E, V> matcher) {
        while (iterator.hasNext()) {
            E obj = iterator.next();
            if (matcher.matches(obj, extra)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Unlike the array overload, a null list is not tolerated, because size() is called on it
     * directly.
     */
    public static <T, S> T findFirst(List<T> array, S data, Matcher<T, S> matcher) {
        int N = array.size();
        for (int i = 0; i < N; i++) {
            T rule = array.get(i);
            if (matcher.matches(rule, data)) {
                return rule;
            }
        }
        return null;
    }

    public static <T> T getOrDefault(T[] a, int idx, T defVal) {
        return isValidIndex(a, idx) ? a[idx] : defVal;
    }

    /**
     * A null array gives null without calling the matcher.
     */
    public static <T, S> T findFirst(T array[], S data, Matcher<T, S> matcher) {
        if (array != null) {
            for (T rule : array) {
                if (matcher.matches(rule, data)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /**
     * Reads elements through java.lang.reflect.Array, so primitive arrays are formatted too.
     * Nested arrays are printed with their own toString, not recursively. Examples: int[] {1, 2}
     * gives [1,2]; String[] {"a"} gives ["a"]; an empty array gives []. A null or non-array value
     * is appended as StringBuilder.append(Object) would, so null prints as "null".
     */
    public static StringBuilder appendArray(StringBuilder sb, Object obj) {
        if (obj != null && obj.getClass().isArray()) {
            sb.append('[');
            // Only an array whose class is exactly String[] gets quoted elements; an Object[]
            // holding strings does not.
            if (obj.getClass() == String[].class) {
                for (int i = 0, n = Array.getLength(obj); i < n; i++) {
                    sb.append('"').append(Array.get(obj, i)).append('"').append(',');
                }
            } else {
                for (int i = 0, n = Array.getLength(obj); i < n; i++) {
                    sb.append(Array.get(obj, i)).append(',');
                }
            }
            // drop the trailing separator
            if (Array.getLength(obj) > 0) {
                sb.setLength(sb.length() - 1);
            }
            sb.append(']');
        } else {
            sb.append(obj);
        }
        return sb;
    }

    /**
     * Clears the target and then adds the source. If both were the same list, the clear would
     * empty the source first, which is why the assertion rejects that case.
     */
    public static <T> List<T> copyInto(List<T> from, List<T> to) {
        assert (to != from) : "Critical error; data lost in case copyFrom == copyTo";
        to.clear();
        to.addAll(from);
        return to;
    }

    /**
     * The boolean returned by accept is ignored here; every element is visited in index order.
     */
    public static <T, S> void forEachIndexed(IndexedConsumer<T> c, T... values) {
        int N = values.length;
        for (int i = 0; i < N; i++) {
            c.accept(values[i], i);
        }
    }

    /**
     * Bubble sort done in place through get and set. Passes repeat until one makes no swap.
     * Elements swap only when compare is greater than 0, so equal elements keep their order. Cost
     * is quadratic in the worst case. For a null list, or one of size 0 or 1, nothing happens.
     */
    public static <T> void sort(List<T> list, Comparator<? super T> c) {
        if (list != null) {
            int N = list.size() - 1;
            boolean changed = true;
            while (changed) {
                changed = false;
                for (int i = 0; i < N; i++) {
                    T element0 = list.get(i);
                    T element1 = list.get(i + 1);
                    if (c.compare(element0, element1) > 0) {
                        list.set(i, element1);
                        list.set(i + 1, element0);
                        changed = true;
                    }
                }
            }
        }
    }

    /**
     * A null or empty values array adds nothing.
     */
    public static <T> void addAll(List<T> list, T[] values) {
        if (values != null && values.length != 0) {
            for (T val : values) {
                list.add(val);
            }
        }
    }

    /**
     * Null entries are skipped, and each remaining sequence is released in argument order.
     */
    public static void releaseAll(ReleasableSequence<?>... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) {
                args[i].release();
            }
        }
    }

    /**
     * Nulls every slot; the array keeps its length.
     */
    public static void clear(Object[] data) {
        for (int i = 0, n = data.length; i < n; i++) {
            data[i] = null;
        }
    }

    /**
     * Same stable bubble sort as the List overload, but a null array is not accepted.
     */
    public static <T> void sort(T[] vector, Comparator<? super T> c) {
        int N = vector.length - 1;
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = 0; i < N; i++) {
                T element0 = vector[i];
                T element1 = vector[i + 1];
                if (c.compare(element0, element1) > 0) {
                    vector[i] = element1;
                    vector[i + 1] = element0;
                    changed = true;
                }
            }
        }
    }

    public static boolean contains(char element, char[] vector) {
        boolean isContains = false;
        for (char elm : vector) {
            if (element == elm) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * Compares every pair once, so the cost is quadratic in size().
     */
    public static boolean isUnique(ReleasableSequence<?> vector) {
        Comparator<Object> EQUALITY_COMPARATOR = ArrayUtils.EQUALITY_COMPARATOR;
        int N = vector.size();
        for (int i = 0; i < N; i++) {
            Object element0 = vector.get(i);
            for (int j = i + 1; j < N; j++) {
                if (element0 != null && EQUALITY_COMPARATOR.compare(element0, vector.get(j)) == 0) {
                    // a duplicated null is not reported
                    return false;
                }
            }
        }
        return true;
    }

    public static <T, S> boolean matches(T data, S extra, Matcher<T, S> matcher) {
        return matcher.matches(data, extra);
    }

    /**
     * Varargs front end to includes, so its assertions also reject an array, List or Iterable as
     * the value.
     */
    public static <T> boolean contains(T value, T... args) {
        return includes(value, args);
    }

    public static <T> boolean isEmpty(List<T> in) {
        return in == null || in.size() == 0;
    }

    /**
     * Two nulls count as equal, one null does not. Lists must have the same size and compare to 0
     * pairwise in the same order; for example, {a, b} against {b, a} is false.
     */
    public static <T> boolean equalsWith(List<T> source, List<T> target, Comparator<T> compare) {
        if (source == null && target == null) {
            return true;
        }
        if (source == null || target == null) {
            return false;
        }
        if (source.size() == target.size()) {
            for (int i = 0, n = source.size(); i < n; i++) {
                if (compare.compare(source.get(i), target.get(i)) != 0) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public static boolean isValidIndex(int a[], int idx) {
        return a != null && idx >= 0 && idx < a.length;
    }

    public static boolean isValidIndex(Object a[], int idx) {
        return a != null && idx >= 0 && idx < a.length;
    }

    /**
     * Builds the array through java.lang.reflect.Array, so its runtime component type is cls
     * rather than Object.
     */
    public static <T> T[] newArray(Class<T> cls, int size) {
        return (T[]) Array.newInstance(cls, size);
    }

    /**
     * The flags from Linker.collectBooleans are used as one entry per element of a0, true where
     * the element is non-null. With no nulls, a0 itself is returned. Otherwise a new array of cls
     * is built: {a, null, b} becomes {a, b}.
     */
    public static <T> T[] filterNonNull(final Class<T> cls, T a0[]) {
        boolean linkedNotNull[] = Linker.collectBooleans(new IndexedConsumer() {

            @Override
            public final boolean accept(Object data, int idx) {
                return data != null;
            }
        }, a0);
        int newSize = 0;
        for (boolean vector : linkedNotNull) {
            if (vector) {
                newSize++;
            }
        }
        if (newSize != a0.length) {
            Object[] newArray = newArray(cls, newSize);
            for (int i = 0, j = 0, n = a0.length; i < n; i++) {
                if (linkedNotNull[i]) {
                    newArray[j++] = a0[i];
                }
            }
            a0 = (T[]) newArray;
        }
        return a0;
    }

    /**
     * An empty array gives null; a null array is not accepted.
     */
    public static <T> T first(T array[]) {
        return array.length > 0 ? array[0] : null;
    }

    /**
     * System.arraycopy throws when pos + size exceeds the source length. The new array has
     * component type cls.
     */
    public static <T> T[] copyRange(Class<T> cls, T array[], int pos, int size) {
        assert size >= 0 : "invalid size " + size;
        T[] newArray = (T[]) newArray(cls, size);
        System.arraycopy(array, pos, newArray, 0, size);
        return newArray;
    }

    public static <T> T last(T array[]) {
        return array[array.length - 1];
    }

    /**
     * Uses the ordinal as an index into the enum constants; an index outside them gives null.
     */
    public static <T extends Enum<T>> T enumAt(Class<T> cls, int idx) {
        return getAt(idx, cls.getEnumConstants());
    }

    /**
     * Four cases. A non-null array and element give a new array one longer. Two nulls give null. A
     * null element returns a itself, not a copy. A null array gives a one-slot array typed by the
     * element's runtime class.
     */
    public static <T> T[] append2(T a[], T element) {
        T[] newInstance;
        if (a != null && element != null) {
            int length = a.length;
            newInstance = Arrays.copyOf(a, length + 1);
            System.arraycopy(a, 0, newInstance, 0, length);
            newInstance[length] = element;
        } else if (a == null && element == null) {
            return null;
        } else if (a != null && element == null) {
            newInstance = a;
        } else {
            assert (a == null && element != null);
            newInstance = (T[]) ReflectUtil.newArray(element.getClass(), 1);
            newInstance[0] = element;
        }
        return newInstance;
    }

    /**
     * Truncates, or pads with nulls, into a new array of cls. When the length already equals N,
     * the same instance is returned.
     */
    public static <T> T[] resize(T a[], Class<T> cls, int N) {
        assert N > 0;
        if (a.length != N) {
            T n[] = (T[]) Array.newInstance(cls, N);
            System.arraycopy(a, 0, n, 0, Math.min(a.length, N));
            return n;
        }
        return a;
    }

    /**
     * Always allocates a new array one longer, typed by target; a null element is stored as is.
     */
    public static <T> T[] append3(Class<T> target, T a[], T element) {
        int length = a.length;
        T array[] = (T[]) ReflectUtil.newArray(target, length + 1);
        System.arraycopy(a, 0, array, 0, length);
        array[length] = element;
        return array;
    }

    /**
     * Copies the common prefix only: from {a, b, c} into a 2-slot array gives {a, b}. Slots beyond
     * from.length keep their contents, and a null from does nothing.
     */
    public static <T> void copyTo(T from[], T to[]) {
        if (from != null) {
            int size = Math.min(from.length, to.length);
            if (size > 0) {
                System.arraycopy(from, 0, to, 0, size);
            }
        }
    }

    /**
     * Two nulls count as contained, while a null array never contains a non-null value. A null
     * value is searched by identity. A non-null value calls its own equals, so null entries in the
     * array are harmless.
     */
    public static <T> boolean includes(T remove, T[] from) {
        assert remove == null || !remove.getClass().isArray();
        assert remove == null || !(remove instanceof List);
        assert remove == null || !(remove instanceof Iterable);
        if (remove == null && from == null) {
            return true;
        }
        if (from == null) {
            return false;
        }
        if (remove == null) {
            for (T obj : from) {
                if (remove == obj) {
                    return true;
                }
            }
        } else {
            for (T element : from) {
                if (remove.equals(element)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Swaps ends toward the middle in place and returns the same array. For {1, 2, 3} only one
     * swap runs, giving {3, 2, 1}.
     */
    public static int[] reverse(int from[]) {
        for (int i = 0, length = from.length, rightIdx = length - 1; i < length >> 1; i++, rightIdx--) {
            int tmp = from[rightIdx];
            from[rightIdx] = from[i];
            from[i] = tmp;
        }
        return from;
    }

    /**
     * Extra slots are zero when growing; when the length already equals N, the same array is
     * returned.
     */
    public static int[] resize(int a[], int N) {
        assert N > 0;
        if (a.length != N) {
            int n[] = new int[N];
            System.arraycopy(a, 0, n, 0, Math.min(a.length, N));
            return n;
        }
        return a;
    }

    /**
     * v must be non-null, because equals is called on it.
     */
    private static int indexOfEquals(Object[] a, Object v) {
        int N = a.length;
        for (int i = 0; i < N; i++) {
            if (v.equals(a[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Treats keys as a sequence and returns the entry after the first one equal to key. With {A,
     * B, C}, key B gives C, while key C and an absent key give null. The class check below runs
     * only when assertions are enabled.
     */
    public static <T, V> V getNext(T key, Object[] keys) {
        boolean checkTypes = false;
        // set only when assertions are enabled
        assert checkTypes = true;
        if (checkTypes && key != null && !allNull(keys)) {
            // at least one of the keys must share the class of the searched key
            boolean found = false;
            Class<?> keyClass = key.getClass();
            for (Object obj : keys) {
                if (obj.getClass() == keyClass) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new AssertionError("Check if you search in correct array " + key + " values: "
                        + TextBuilder.get().append(keys));
            }
        }
        int idx = indexOfEquals(keys, key);
        // idx is incremented before the range check, so the returned slot is the one after the
        // match.
        if (idx >= 0 && isValidIndex(keys, ++idx)) {
            return (V) keys[idx];
        }
        return null;
    }

    public static <T> T[] reverse(T from[]) {
        for (int i = 0, length = from.length, rightIdx = length - 1; i < length >> 1; i++, rightIdx--) {
            T tmp = from[rightIdx];
            from[rightIdx] = from[i];
            from[i] = tmp;
        }
        return from;
    }

    /**
     * True when firstDuplicate reports nothing.
     */
    public static <T> boolean isUnique(T a[]) {
        return firstDuplicate(a) == null;
    }

    /**
     * Quadratic scan that returns the earlier element of the first duplicate pair found.
     */
    public static <T> T firstDuplicate(T a[]) {
        for (int i = 0, length = a.length; i < length; i++) {
            T element = a[i];
            for (int j = i + 1; j < length; j++) {
                if (a[j] == null ? a == element : a[j].equals(element)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns the varargs array itself, so the caller owns the array the compiler built.
     */
    public static <V> V[] asArray(V... args) {
        return args;
    }

    /**
     * A null or empty array also counts as all-null and gives true.
     */
    public static boolean allNull(Object[] source) {
        if (source != null) {
            for (Object obj : source) {
                if (obj != null) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static boolean isEmpty(Object[] source) {
        return source == null || source.length == 0;
    }

    /**
     * Copies exactly the first two of args after a, so args must hold at least two. Example: a {x}
     * with args {k, v} gives {x, k, v}. When a is null, args itself is returned, whatever its
     * length.
     */
    public static <T> Object[] appendPair(T a[], T... args) {
        if (a != null) {
            int length = a.length;
            Object array[] = (T[]) new Object[length + 2];
            System.arraycopy(a, 0, array, 0, length);
            System.arraycopy(args, 0, array, length, 2);
            return array;
        }
        return args;
    }

    /**
     * When one side is null, the other array itself is returned, and two nulls give null. Only
     * when both are present is a new array of target built, holding a followed by b.
     */
    public static <T> T[] concat(Class<T> target, T a[], T b[]) {
        T array[];
        if (a != null) {
            if (b == null) {
                array = a;
            } else {
                int aLength = a.length;
                int bLength = b.length;
                array = (T[]) ReflectUtil.newArray(target, aLength + bLength);
                System.arraycopy(a, 0, array, 0, aLength);
                System.arraycopy(b, 0, array, aLength, bLength);
            }
        } else {
            array = b;
        }
        return array;
    }

    public static <T, S> int count(List<T> source, S data, Matcher<T, S> matcher) {
        int result = 0;
        for (int i = 0, N = source.size(); i < N; i++) {
            T rule = source.get(i);
            if (matcher.matches(rule, data)) {
                result++;
            }
        }
        return result;
    }

    public static <T> T getOrNull(T[] a, int idx) {
        return getOrDefault(a, idx, null);
    }

    /**
     * Shifts every element one slot left in place and nulls the last slot, keeping the length. For
     * example, {a, b, c} becomes {b, c, null}. An empty array is returned unchanged.
     */
    public static Object[] removeFirst(Object[] array) {
        int N = array.length - 1;
        for (int i = 0; i < N; i++) {
            array[i] = array[i + 1];
        }
        for (int i = N, n = array.length; i < n; i++) {
            array[i] = null;
        }
        return array;
    }

    /**
     * How a collected result is written into its slot: replaced, or-ed or and-ed.
     */
    public enum FilterMode {
        Set, Or, And
    }
}
