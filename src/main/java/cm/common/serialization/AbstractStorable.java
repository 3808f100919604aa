/*
 * Base keyed storage that owns a NamedStorable entry, which does the actual load and save. init
 * must run first: it creates the entry, from the static factory or else as a FileStorable, and
 * puts the caller's Serializable2 in the entry's first slot; load uses that entry without a null
 * check. Writes set the protected dirty flag, and saveIfDirty and flush persist it. The optional
 * listener hears TRUE after each save and FALSE after each load. The factory and dispose callback
 * are static, so they apply to every instance.
 */
package cm.common.serialization;

import cm.common.util.BiCallback;
import cm.common.util.Callback;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;

public abstract class AbstractStorable<M> extends KeyedStorage<M> {

	private static final boolean ASSERTIONS_ENABLED = AbstractStorable.class.desiredAssertionStatus();

	private static transient Callback<AbstractStorable> disposeCallback;

	private static Supplier<NamedStorable> factory;

	/**
	 * if you don't provide factory, uses {@link FileStorable} for storage.
	 */
	public static void setFactory(Supplier<NamedStorable> factory) {
		AbstractStorable.factory = factory;
	}

	public static void resetCallback() {
		AbstractStorable.disposeCallback = null;
	}

	private transient NamedStorable storage;

	private transient BiCallback<SerializeHelper, Boolean> listener;

	protected transient boolean dirty;

	/**
	 * Both branches set the name and key, so an entry from the factory gets them too; a
	 * FileStorable receives them twice.
	 */
	public NamedStorable createEntry(String name, String cryptKey) {
		NamedStorable storage;
		if (factory == null) {
			storage = new FileStorable(name, cryptKey);
		} else {
			storage = factory.call();
		}
		storage.setName(name);
		storage.setCryptKey(cryptKey);
		return storage;
	}

	public void setListener(BiCallback<SerializeHelper, Boolean> listener) {
		this.listener = listener;
	}

	protected final void init(String name, String cryptKey, Serializable2 custom) {
		assert storage == null;
		this.storage = createEntry(name, cryptKey);
		SerializeHelper entry = this.storage;
		// Make room for the custom serializable in the first slot.
		if (entry.slots.length <= 0) {
			Serializable2[] resized = new Serializable2[1];
			ArrayUtils.copyTo(entry.slots, resized);
			entry.slots = resized;
		}
		// An existing first slot is replaced, not shifted.
		entry.slots[0] = custom;
	}

	/**
	 * @return true if was saved.
	 */
	public boolean saveIfDirty() {
		if (isDirty()) {
			flush();
			return true;
		}
		return false;
	}

	public final void flush() {
		do {
			// Cleared before the save so that the loop condition only sees marks made during the
			// save or by the listener.
			dirty = false;
			if (storage != null) {
				storage.save();
				if (listener != null) {
					listener.call(storage, Boolean.TRUE);
				}
			}

		} while (isDirty()); // Repeat while marked dirty again during saving.
	}

	public SerializeHelper getEntry() {
		return storage;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void markDirty() {
		dirty = true;
	}

	////////////////////// SERIALIZATION //////////////////////

	public void load() {
		storage.load();
		if (listener != null) {
			listener.call(storage, Boolean.FALSE);
		}

		// The dispose callback is only notified when assertions are enabled.
		if (ASSERTIONS_ENABLED && disposeCallback != null) {
			disposeCallback.call(this);
		}
	}
}
