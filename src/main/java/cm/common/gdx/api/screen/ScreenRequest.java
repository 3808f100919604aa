package cm.common.gdx.api.screen;

import com.badlogic.gdx.utils.Pool;

/**
 * One switch between screens, handed to the screen listeners. Pooled by ScreenManager.
 */
public final class ScreenRequest implements Pool.Poolable {
	public Class<? extends Screen> fromScreen;
	public Class<? extends Screen> toScreen;
	public Object[] args;

	@Override
	public void reset() {
		fromScreen = null;
		toScreen = null;
		args = null;
	}
}
