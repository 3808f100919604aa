/*
 * Wraps a list in an unmodifiable view and guards it against changes made behind that view. At
 * construction it keeps a deep copy of every element. Each read method first compares those copies
 * with the current elements through ReflectUtils.deepEquals, and calls CommonUtils.throwNotAllowed
 * on the first mismatch. Because the view still reads the caller's list, the next read detects
 * both a replaced element and an element object changed in place.
 */
package app.common.util.impl;

import cm.common.util.c.Linker;
import cm.common.util.b.CommonUtils;
import cm.common.util.reflect.ReflectUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CheckedUnmodifiableList<T> extends ListWrapper<T> {

    /**
     * Deep copies taken at construction; their count fixes how many positions verifyElements
     * checks.
     */
    private Object[] elements;

    public CheckedUnmodifiableList(List<T> list) {
        super(Collections.unmodifiableList(list));
        elements = Linker.newArray(Object.class, list.size());
        for (int i = 0, len = elements.length; i < len; i++) {
            // ReflectUtils.copy gives null for a null element, and deepEquals treats two nulls as
            // equal, so null elements pass verification.
            elements[i] = ReflectUtils.copy(list.get(i));
        }
        verifyElements();
    }

    private void verifyElements() {
        for (int i = 0, len = elements.length; i < len; i++) {
            // Each call costs one deep comparison per element, so a loop of get over n elements
            // performs n squared comparisons.
            boolean deepEquals = ReflectUtils.deepEquals(elements[i], delegate.get(i));
            if (!deepEquals) {
                CommonUtils.throwNotAllowed();
            }
        }
    }

    @Override
    public final boolean contains(Object arg0) {
        verifyElements();
        return super.contains(arg0);
    }

    @Override
    public final boolean containsAll(Collection<?> arg0) {
        verifyElements();
        return super.containsAll(arg0);
    }

    @Override
    public final T get(int index) {
        verifyElements();
        return super.get(index);
    }

    @Override
    public final int indexOf(Object o) {
        verifyElements();
        return super.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        verifyElements();
        return super.isEmpty();
    }

    @Override
    public final Iterator<T> iterator() {
        // Verified once when the iterator is created, not on each step of it.
        verifyElements();
        return super.iterator();
    }

    @Override
    public final int lastIndexOf(Object o) {
        verifyElements();
        return super.lastIndexOf(o);
    }

    @Override
    public final ListIterator<T> listIterator() {
        verifyElements();
        return super.listIterator();
    }

    @Override
    public final ListIterator<T> listIterator(int index) {
        verifyElements();
        return super.listIterator(index);
    }

    @Override
    public final int size() {
        verifyElements();
        return super.size();
    }

    @Override
    public final List<T> subList(int fromIndex, int toIndex) {
        verifyElements();
        return super.subList(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        verifyElements();
        return super.toArray();
    }

    @Override
    public final <Z> Z[] toArray(Z[] a) {
        verifyElements();
        return super.toArray(a);
    }

}
