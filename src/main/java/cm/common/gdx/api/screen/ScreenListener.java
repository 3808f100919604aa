/*
 * Base for screen listeners. Subclasses handle screen requests, and optional from/to class filters
 * decide whether a transition between two screen classes reaches them.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

public abstract class ScreenListener implements NoticeConsumer {
	boolean fromFilterInverted;
	boolean toFilterInverted;
	Class<?>[] fromFilter = null;
	Class<?>[] toFilter = null;
	protected boolean disabled = false;
	/** Whether a switch to the screen already shown reaches this listener. */
	boolean notifySameScreen;

	public static void init() {
		
	}

	@Override
	public void consumeNotice(Notice notice) {
	}

	public abstract void handle(ScreenRequest request);

	/**
	 * A side passes when its filter is null. Otherwise a listed class passes and any other fails,
	 * matched by exact class identity, and inversion reverses this. Both sides must pass. Example:
	 * toFilter {A}, not inverted, passes a switch to A but not to B.
	 */
	final boolean isTransitionAllowed(Class<? extends Screen> oldScreen,
			Class<? extends Screen> screen) {
		boolean result = true;
		boolean to = toFilter == null ? true : toFilterInverted;
		boolean from = fromFilter == null ? true : fromFilterInverted;
		if (toFilter != null)
			for (Class<?> c : toFilter) {
				if (c == screen)
					to = !toFilterInverted;
			}
		if (fromFilter != null)
			for (Class<?> c : fromFilter) {
				if (c == oldScreen) {
					from = !fromFilterInverted;
				}
			}

		result = (to && from) ? true : false;
		return result;
	}
}
