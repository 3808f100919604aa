/*
 * Recycles objects of one type: acquire reuses a released object or builds one through the factory
 * or by reflection on type, and release moves it back to the free list. Objects handed out stay in
 * usedList until they are released. The Callback and Supplier overrides map call() to acquire and
 * call(p) to release. When assertions are enabled and createDisabled is unset, acquire records a
 * CallTrace per object, so a bad release can report where the object came from.
 */
package app.common.util.impl;

import cm.common.util.Callback;
import cm.common.util.Supplier;
import cm.common.util.b.CallTrace;
import cm.common.util.reflect.ReflectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ObjectPool<T> implements Callback<T>, Supplier<T> {

    String label;
    ArrayList<T> freeList = new ArrayList<T>(), usedList = new ArrayList<T>();
    Map<T, CallTrace> allocations;
    public Class<T> type;
    public boolean createDisabled;
    public int maxSize = 0;
    Boolean cachedFlag = null;
    Supplier<T> factory;
    boolean trackAllocations = false;

    public ObjectPool() {
        // allocation tracking is switched on only when assertions are enabled
        assert trackAllocations = true;
    }

    public ObjectPool(Class<T> type) {
        this();
        this.type = type;
    }

    public ObjectPool(Class<T> type, Supplier<T> factory) {
        this(type);
        this.factory = factory;
    }

    private synchronized int totalCount() {
        return freeList.size() + usedList.size();
    }

    /**
     * Takes from the end of freeList, so the last object released is the first one reused; returns
     * null only when the free list is empty and createDisabled is set.
     */
    public final synchronized T acquire() {
        T t;
        if (!freeList.isEmpty())
            t = freeList.remove(freeList.size() - 1);
        else {
            if (createDisabled)
                t = null;
            else {
                if (factory != null)
                    t = factory.call();
                else
                    t = ReflectUtil.newInstance(type);
            }
        }
        // ArrayList.contains uses equals, so an object equal to one already in use is not added a
        // second time.
        if (t != null && !usedList.contains(t))
            usedList.add(t);
        if (!createDisabled && t != null) {
            assert t != null;
            assert usedList.contains(t);
            assert !freeList.contains(t);
            if (trackAllocations) {
                if (allocations == null)
                    allocations = new HashMap<>();
                CallTrace allocationPoint = new CallTrace();
                allocations.put(t, allocationPoint);
            }
        }
        // With the default maxSize of 0 this check always passes.
        assert maxSize <= totalCount() : "Pool size assertion failed, max=" + maxSize + ", actual=" + totalCount();
        return t;
    }

    /**
     * For pools with createDisabled set, lets an object built elsewhere be released later; a trace
     * is kept only if acquire has already created the allocations map.
     */
    public final synchronized void registerExisting(T t) {
        assert createDisabled;
        assert !usedList.contains(t) : "already constais in pool " + t;
        assert !freeList.contains(t);
        usedList.add(t);
        if (allocations != null) {
            CallTrace allocationPoint = new CallTrace();
            allocations.put(t, allocationPoint);
        }
    }

    public final synchronized void release(T t) {
        assert usedList.contains(t)
                : "Item not created via pool " + t + " "
                + (allocations == null ? "" : allocations.get(t));
        assert !freeList.contains(t);
        // With assertions off, an object the pool never handed out still lands in freeList and is
        // returned by a later acquire.
        usedList.remove(t);
        freeList.add(t);
        if (allocations != null)
            allocations.remove(t);
    }

    @Override
    public T call() {
        return acquire();
    }

    @Override
    public void call(T p) {
        release(p);
    }

    @Override
    public String toString() {
        return "PoolImpl [id=" + label + ", type=" + type + ", free=" + freeList.size() + ", used=" + usedList.size() + ", createDisabled=" + createDisabled + ", hashCode()=" + hashCode() + "]";
    }

}
