package cm.common.gdx;

import com.badlogic.gdx.Application;

/**
 * The running libGDX application and the thread that drives it.
 */
public final class GdxState {

	/** Set by GameApplication.create(), cleared on dispose. */
	public static Application instance;

	/** The render thread; null until GameApplication.create() runs. */
	public static Thread mainThread;

	/**
	 * Before the application is created every thread counts as the main thread, so services can be
	 * registered from the constructor.
	 */
	public static boolean isMainThread() {
		return mainThread == null || mainThread == Thread.currentThread();
	}

	public static boolean isRenderThread() {
		return mainThread == Thread.currentThread();
	}

	public static boolean isGdxThread() {
		return isRenderThread();
	}

	/** True when the activity was started with the "test" extra (RoadActivity sets the property). */
	public static boolean isTestMode() {
		return Boolean.getBoolean("automation_test");
	}
}
