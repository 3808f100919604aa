/*
 * Registry of services keyed by class, plus two listener lists that fan out the libGDX lifecycle.
 * register fills the map and the lists. create, pause, resume, resize, dispose and setup walk
 * lifecycleObjects in registration order, and render walks renderables. Iteration uses
 * SnapshotArray begin and end, so listeners added or removed during a pass take effect only on the
 * next pass.
 */
package cm.common.gdx.app;

import cm.common.gdx.GdxState;
import cm.common.util.b.CommonUtils;
import cm.common.util.profile.Profiler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;

public class ServiceManager implements LifecycleListener, ScreenListener, SetupListener {

	/**
	 * Read once at class load from the JVM assertion flag for this class.
	 */
	private static final boolean ASSERTIONS_ENABLED = ServiceManager.class.desiredAssertionStatus();

	SnapshotArray<ScreenListener> renderables = new SnapshotArray<ScreenListener>(ScreenListener.class);
	/**
	 * Holds LifecycleListener and SetupListener objects together; each pass filters for the
	 * interface it needs.
	 */
	SnapshotArray<Object> lifecycleObjects = new SnapshotArray<Object>(0);

	ObjectMap<Class<?>, Object> servicesByType = new ObjectMap<Class<?>, Object>(64);

	/**
	 * Registering again under the same class replaces the map entry but appends the value to the
	 * lists again. The value then gets each callback once per registration.
	 */
	public final <T> void register(Class<T> aClass, T value) {
		// with assertions enabled, registering off the main thread terminates the process
		if (ASSERTIONS_ENABLED && !GdxState.isMainThread()) {
			System.exit(0);
		}
		servicesByType.put(aClass, value);
		registerObject(value);
	}

	/**
	 * An object that implements both listener interfaces gets a single entry in lifecycleObjects.
	 * A value that implements none of the three interfaces is kept only in the map.
	 */
	final <T> void registerObject(T value) {
		if (value instanceof LifecycleListener || value instanceof SetupListener) {
			lifecycleObjects.add(value);
		}
		if (value instanceof ScreenListener) {
			renderables.add((ScreenListener) value);
		}
	}

	@Override
	public void create() {
		Object[] objects = lifecycleObjects.begin();

		// n is read once, so the loop covers only the snapshot taken by begin.
		for (int i = 0, n = lifecycleObjects.size; i < n; i++) {
			try {
				Object listener = objects[i];
				if (listener instanceof LifecycleListener) {
					((LifecycleListener) listener).create();
				}
			} catch (Exception e) {
				// A failing create is printed and the loop moves on to the next listener. pause,
				// resume, resize, dispose and render have no catch, so one exception there ends
				// that pass.
				e.printStackTrace();
				CommonUtils.rootCause(e);
			}
		}
		lifecycleObjects.end();
	}

	@Override
	public void dispose() {
		Object[] objects = lifecycleObjects.begin();

		for (int i = 0, n = lifecycleObjects.size; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).dispose();
			}
		}
		lifecycleObjects.end();

		// Everything is emptied after disposal, so later lookups find nothing.
		servicesByType.clear();
		lifecycleObjects.clear();
		renderables.clear();
	}

	@Override
	public void pause() {
		Object[] objects = lifecycleObjects.begin();

		for (int i = 0, n = lifecycleObjects.size; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).pause();
			}
		}
		lifecycleObjects.end();
	}

	@Override
	public void render(float delta) {
		ScreenListener[] renderables = this.renderables.begin();

		for (int i = 0, n = this.renderables.size; i < n; i++) {
			ScreenListener listener = renderables[i];
			listener.render(delta);
		}
		this.renderables.end();

	}

	@Override
	public void resize(int width, int height) {
		Object[] objects = lifecycleObjects.begin();

		for (int i = 0, n = lifecycleObjects.size; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).resize(width, height);
			}
		}
		lifecycleObjects.end();
	}

	@Override
	public void resume() {
		Object[] objects = lifecycleObjects.begin();

		for (int i = 0, n = lifecycleObjects.size; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).resume();
			}
		}
		lifecycleObjects.end();
	}

	@Override
	public void setup() {
		try {
			Object[] objects = lifecycleObjects.begin();

			for (int i = 0, n = lifecycleObjects.size; i < n; i++) {
				Object listener = objects[i];
				if (listener instanceof SetupListener) {
					if (Profiler.isEnabled()) {
						// the line is built but not written anywhere
						String line = "setup " + listener.getClass().getSimpleName();
					}
					((SetupListener) listener).setup();
				}
			}
			lifecycleObjects.end();
		} catch (Exception e) {
			// Any setup failure skips the remaining setups and asks libGDX to exit.
			e.printStackTrace();
			Gdx.app.exit();
		}
	}

}
