/*
 * Decorator that forwards storage calls to a wrapped AbstractStorable while keeping its own dirty
 * flag in step. put copies the wrapped flag, markDirty sets both, isDirty is true if either is,
 * and saveIfDirty clears its own flag once the wrapped storage saved. Listener, entry and load all
 * go to the wrapped instance.
 */
package cm.common.serialization;

import cm.common.util.BiCallback;

public class StorableWrapper<M> extends AbstractStorable<M> {

    protected final AbstractStorable<M> wrapped;

    public StorableWrapper(AbstractStorable<M> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public <T> T get(M id, Class<T> requiredClass) {
        return wrapped.get(id, requiredClass);
    }

    @Override
    public Object put(M id, Object property) {
        Object res = wrapped.put(id, property);
        dirty = wrapped.dirty; // NOTE Inject dirty from wrapped.
        return res;
    }

    @Override
    public final void setListener(BiCallback<SerializeHelper, Boolean> listener) {
        wrapped.setListener(listener);
    }

    @Override
    public <T> T getOrDefault(M id, T defaultValue) {
    	
        T res = wrapped.getOrDefault(id, defaultValue);
        return res;
    }

    @Override
    public final boolean saveIfDirty() {
        boolean save = wrapped.saveIfDirty();
        // If the wrapped storage was clean, nothing is saved and this flag is left as it is.
        if (save) {
            dirty = false;
        }
        return save;
    }

    @Override
    public final SerializeHelper getEntry() {
        return wrapped.getEntry();
    }

    @Override
    public final boolean isDirty() {
        return dirty || wrapped.isDirty();
    }

    @Override
    public final void markDirty() {
        super.markDirty();
        wrapped.dirty = true; // NOTE Inject dirty into wrapped.
    }

    @Override
    public final void load() {
        wrapped.load();
    }

    @Override
    public String toString() {
        return "AbstractStorableWrapper [storage=" + wrapped + "]";
    }
}
