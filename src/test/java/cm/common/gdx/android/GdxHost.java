package cm.common.gdx.android;

import android.os.Bundle;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs a GameApplication in a GdxAppActivity under Robolectric and drives libGDX's renderer
 * callbacks as the GL thread would (the GPU is the NoopGL20 stand-in).
 */
public final class GdxHost {

	public static class HostActivity extends GdxAppActivity {
		static Runnable initTask;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initialize(new GameApplication(initTask), new AndroidApplicationConfiguration());
		}
	}

	static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : method.getReturnType() == int.class ? 0 : null);

	final ActivityController<? extends GdxAppActivity> controller;
	final AndroidGraphics graphics;
	boolean disposed;

	/** Builds the activity and creates the application (create, then resize to 800x480). */
	public GdxHost(Runnable initTask) {
		this(HostActivity.class, initTask);
	}

	/** Starts the given activity, which initializes its own application. */
	public GdxHost(Class<? extends GdxAppActivity> activity, Runnable initTask) {
		this(activity, initTask, null);
	}

	/** As above; beforeCreate, when given, runs once the application is made and before its create(). */
	public GdxHost(Class<? extends GdxAppActivity> activity, Runnable initTask, Runnable beforeCreate) {
		HostActivity.initTask = initTask;
		controller = Robolectric.buildActivity(activity).setup();
		graphics = (AndroidGraphics) controller.get().getGraphics();
		graphics.setGL20(NoopGL20.create());
		if (beforeCreate != null) beforeCreate.run();
		graphics.onSurfaceChanged(GL10_STUB, 800, 480);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) graphics.onDrawFrame(GL10_STUB);
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
	}

	/** finish() makes onPause wait for the GL thread to run dispose: a second thread plays that frame. */
	public void dispose() {
		if (disposed) return;
		disposed = true;
		final Thread main = Thread.currentThread();
		Thread glThread = new Thread(() -> {
			while (GameApplication.services != null) {
				if (main.getState() == Thread.State.WAITING) graphics.onDrawFrame(GL10_STUB);
				Thread.onSpinWait();
			}
		});
		glThread.start();
		controller.get().finish();
		controller.pause().stop().destroy();
		try {
			glThread.join(5000);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
