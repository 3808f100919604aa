/*
 * Wraps a List and forwards each overridden List call straight to the delegate, so a subclass can
 * intercept or adjust list operations by overriding single methods. The wrapper holds no state of
 * its own, so size, contents and ordering are exactly the delegate's.
 */
package app.common.util.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListWrapper<T> implements List<T> {
    /**
     * Protected and not final, so a subclass can point the wrapper at a different list; the
     * constructor takes it as given.
     */
    protected List<T> delegate;

    public ListWrapper(List<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void add(int index, T element) {
        delegate.add(index, element);
    }

    @Override
    public boolean add(T o) {
        return delegate.add(o);
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> collection) {
        return delegate.addAll(i, collection);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        return delegate.addAll(collection);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return delegate.containsAll(collection);
    }

    @Override
    public T get(int i) {
        return delegate.get(i);
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    /**
     * Iterators and list iterators come from the delegate, so changes made through them reach the
     * list without passing through this class's add, remove or set.
     */
    @Override
    public Iterator<T> iterator() {
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int i) {
        return delegate.listIterator(i);
    }

    @Override
    public T remove(int i) {
        return delegate.remove(i);
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public T set(int i, T t) {
        return delegate.set(i, t);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <Z> Z[] toArray(Z[] array) {
        return delegate.toArray(array);
    }
}
