package cm.common.gdx.android;

/**
 * Lifecycle listener.
 */
public interface LifecycleListener {

	/**
	 * Activity has been resumed.
	 */
	void onResumed();

	/**
	 * Activity has been paused.
	 */
	void onPaused();
}
