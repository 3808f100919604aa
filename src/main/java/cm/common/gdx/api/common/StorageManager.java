/*
 * Owns the persisted storages and saves them; create must run before register, because it builds
 * the maps. create installs the file factory, builds the version-change handler and loads prefs,
 * which keeps one version per named storage. render saves every dirty storage and prefs on each
 * frame unless paused. dispose marks the manager disposed and resets the shared factory and
 * callback.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.ScreenListener;
import cm.common.gdx.file.ExternalSafeFile;
import cm.common.serialization.AbstractStorable;
import cm.common.serialization.SerializeHelper;
import cm.common.serialization.StringKeyStorable;
import cm.common.util.BiCallback;
import cm.common.util.MathUtils;
import cm.common.util.Supplier;
import app.common.util.impl.ArrayMap;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class StorageManager extends BaseModule implements ScreenListener {
	private static final boolean assertionsOff = !StorageManager.class.desiredAssertionStatus();
	private ArrayMap<String, AbstractStorable> storageByName;
	private Array<AbstractStorable> storageList;
	private BiCallback<SerializeHelper, Boolean> valueChangeHandler;
	StringKeyStorable prefs;
	ArrayList<BiCallback<SerializeHelper, Integer>> changeListeners;
	boolean disposed;
	private boolean paused;
	private boolean emptyOnStart;

	/**
	 * registers and loads the storage
	 * @param byName true to keep it by its name and listen to its changes, false to keep it in the list
	 */
	public final <T extends AbstractStorable> T register(T storage, boolean byName) {
		if (byName) {//by storage Name
			// Names must be unique, and only storages registered by name get the version-change
			// handler.
			assert storageByName.get(storage.getEntry().getName()) == null : "storage with specified name already exists";
			storageByName.put(storage.getEntry().getName(), storage);
			storage.setListener(valueChangeHandler);
		} else {//by index
			assert !storageList.contains(storage, true) : "already contains specified storage";
			storageList.add(storage);
		}
		storage.load();
		return storage;
	}

	@Override
	public void create() {
		super.create();
		disposed = false;
		AbstractStorable.setFactory(new Supplier() {
			@Override
			public final Object call() {
				return new ExternalSafeFile();
			}
		});
		valueChangeHandler = new BiCallback<SerializeHelper, Boolean>() {
			@Override
			public final void call(SerializeHelper serializeHelper, Boolean rewritable) {
				int version = serializeHelper.getVersion();
				if (rewritable.booleanValue()) {
					if (!assertionsOff) assert !disposed : "Saving data on app dispose is DENIED!";
					//string key, int value
					prefs.put(serializeHelper.getName(), version);
				} else {
					// Otherwise the new version is compared with the recorded one: with 10
					// recorded, version 12 passes quietly, while 20 lies outside 5 to 15, so every
					// change listener gets the storage and 10; a zero on either side skips the
					// test.
					int oldVersion = prefs.getOrDefault(serializeHelper.getName(), 0);
					if (version != 0 && oldVersion != 0 &&
							!MathUtils.isIntInRange(version, oldVersion - 5, oldVersion + 5)) {
						for (int i = 0, l = changeListeners.size(); i < l; i++) {
							changeListeners.get(i).call(serializeHelper, oldVersion);
						}
				}}
			}
		};
		storageByName = new ArrayMap<String, AbstractStorable>(String.class, AbstractStorable.class);
		storageList = new Array<AbstractStorable>(AbstractStorable.class);
		changeListeners = new ArrayList<BiCallback<SerializeHelper, Integer>>(5);
		prefs = new StringKeyStorable("prs.upr", "jAf#2@");
		prefs.load();
		// Records whether prefs held nothing when the app started.
		emptyOnStart = prefs.getMap().isEmpty();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The disposed flag lets the change handler assert that nothing is saved after dispose.
		disposed = true;
		AbstractStorable.setFactory(null);
		AbstractStorable.resetCallback();
	}

	@Override
	public void pause() {
		// Saving before paused is set matters, because render does nothing while paused and
		// pending changes would otherwise wait until resume.
		render(0f);
		super.pause();
		paused = true;
	}

	@Override
	public void resume() {
		super.resume();
		paused = false;
	}

	/** saves the changed storages unless paused */
	@Override
	public void render(float delta) {
		if (!paused) {
			if (storageByName != null) {
				for (int i = 0, l = storageByName.size; i < l; i++) {
					storageByName.values[i].saveIfDirty();
				}
			}
			if (storageList != null) {
				for (int i = 0, l = storageList.size; i < l; i++) {
					storageList.items[i].saveIfDirty();
				}
			}
			if (prefs != null)
				prefs.saveIfDirty();
		}
	}
}
