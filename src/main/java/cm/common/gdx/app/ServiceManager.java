package cm.common.gdx.app;

import cm.common.gdx.GdxState;
import cm.common.util.b.CommonUtils;
import cm.common.util.profile.Profiler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.am;
import com.badlogic.gdx.utils.bj;

/**
 * Fans each lifecycle call out to registered objects in registration order.
 */
public class ServiceManager implements LifecycleListener, ScreenListener, SetupListener {

	private static final boolean ASSERTIONS_ENABLED = ServiceManager.class.desiredAssertionStatus();

	bj<ScreenListener> renderables = new bj<ScreenListener>(ScreenListener.class);
	bj<Object> lifecycleObjects = new bj<Object>(0);

	am<Class<?>, Object> servicesByType = new am<Class<?>, Object>(64);

	/**
	 * Stores the value by type and also registers it as a listener.
	 */
	public final <T> void register(Class<T> aClass, T value) {
		// with assertions enabled, registering off the main thread terminates the process
		if (ASSERTIONS_ENABLED && !GdxState.isMainThread()) {
			System.exit(0);
		}
		servicesByType.a(aClass, value);
		registerObject(value);
	}

	/**
	 * An object that implements both lifecycle interfaces is added once. A ScreenListener is also
	 * added to the render list.
	 */
	final <T> void registerObject(T value) {
		if (value instanceof LifecycleListener || value instanceof SetupListener) {
			lifecycleObjects.a(value);
		}
		if (value instanceof ScreenListener) {
			renderables.a((ScreenListener) value);
		}
	}

	@Override
	public void create() {
		Object[] objects = lifecycleObjects.g();

		// Each listener's exception is printed and the loop moves on to the next listener.
		for (int i = 0, n = lifecycleObjects.b; i < n; i++) {
			try {
				Object listener = objects[i];
				if (listener instanceof LifecycleListener) {
					((LifecycleListener) listener).create();
				}
			} catch (Exception e) {
				e.printStackTrace();
				CommonUtils.rootCause(e);
			}
		}
		lifecycleObjects.h();
	}

	@Override
	public void dispose() {
		Object[] objects = lifecycleObjects.g();

		// There is no catch here, so an exception skips the remaining listeners and the clearing
		// below.
		for (int i = 0, n = lifecycleObjects.b; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).dispose();
			}
		}
		lifecycleObjects.h();

		servicesByType.a();
		lifecycleObjects.b();
		renderables.b();
	}

	@Override
	public void pause() {
		Object[] objects = lifecycleObjects.g();

		for (int i = 0, n = lifecycleObjects.b; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).pause();
			}
		}
		lifecycleObjects.h();
	}

	@Override
	public void render(float delta) {
		ScreenListener[] renderables = this.renderables.g();

		for (int i = 0, n = this.renderables.b; i < n; i++) {
			ScreenListener listener = renderables[i];
			listener.render(delta);
		}
		this.renderables.h();

	}

	@Override
	public void resize(int width, int height) {
		Object[] objects = lifecycleObjects.g();

		for (int i = 0, n = lifecycleObjects.b; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).resize(width, height);
			}
		}
		lifecycleObjects.h();
	}

	@Override
	public void resume() {
		Object[] objects = lifecycleObjects.g();

		for (int i = 0, n = lifecycleObjects.b; i < n; i++) {
			Object listener = objects[i];
			if (listener instanceof LifecycleListener) {
				((LifecycleListener) listener).resume();
			}
		}
		lifecycleObjects.h();
	}

	@Override
	public void setup() {
		// The first failing setup skips the rest and exits the application.
		try {
			Object[] objects = lifecycleObjects.g();

			for (int i = 0, n = lifecycleObjects.b; i < n; i++) {
				Object listener = objects[i];
				if (listener instanceof SetupListener) {
					if (Profiler.isEnabled()) {
						// the line is built but not written anywhere
						String line = "setup " + listener.getClass().getSimpleName();
					}
					((SetupListener) listener).setup();
				}
			}
			lifecycleObjects.h();
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}
	}

}
