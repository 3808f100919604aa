package cm.common.gdx.android;

/**
 * Empty Lifecycle listener.
 */
public class EmptyLifecycleListener implements LifecycleListener {

	/**
	 * Application has been resumed.
	 */
	@Override
	public void onResumed() {
	}

	/**
	 * Application has been paused.
	 */
	@Override
	public void onPaused() {
	}
}
