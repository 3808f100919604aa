/*
 * Sets and queries the libGDX log level, so Gdx.app must already exist.
 */
package cm.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public final class FpsControl {

	public static void setLogLevel(int level) {
		Gdx.app.setLogLevel(level);
	}

	public static boolean isDebugLogLevel() {
		return Gdx.app.getLogLevel() >= Application.LOG_DEBUG;
	}

}
