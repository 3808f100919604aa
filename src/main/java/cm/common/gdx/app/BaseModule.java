/*
 * Base module with empty lifecycle callbacks for subclasses to override. Its dispose detaches this
 * receiver's notice consumers, so a subclass that overrides dispose should still call super.
 */
package cm.common.gdx.app;

import cm.common.gdx.notice.NoticeReceiver;

public class BaseModule extends NoticeReceiver implements LifecycleListener {

	@Override
	public void create() {
	}

	protected final void debug(String msg) {
		// the message is built but not written anywhere
		String line = getClass().getSimpleName() + " - " + msg;
	}

	@Override
	public void dispose() {
		removeNoticeConsumers();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

}
