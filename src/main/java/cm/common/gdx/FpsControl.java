package cm.common.gdx;

import com.badlogic.gdx.Gdx;

public final class FpsControl {

	public static void setLogLevel(int level) {
		Gdx.app.setLogLevel(level);
	}

	public static boolean isDebugLogLevel() {
		// Level 3 is libGDX's LOG_DEBUG, so this holds only at debug logging.
		return Gdx.app.getLogLevel() >= 3;
	}

}
