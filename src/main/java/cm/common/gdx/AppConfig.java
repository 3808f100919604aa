/*
 * Reads startup settings from JVM system properties, most of them set by GameApplication's
 * constructor, plus the libGDX platform type.
 */
package cm.common.gdx;

import app.common.util.impl.IntHolder;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

public final class AppConfig {

	public static boolean isDebug() {
		return CommonUtils.orFalse(Boolean.valueOf(System.getProperty("debug")));
	}

	public static boolean isPortraitMode() {
		return Boolean.valueOf(System.getProperty("portraitMode", "false"));
	}

	public static int getScreenWidth() {
		// A non-numeric screenWidth or screenHeight makes Integer.valueOf throw
		// NumberFormatException. The defaults give 768 by 1280.
		return Integer.valueOf(System.getProperty("screenWidth", "768"));
	}

	public static int getScreenHeight() {
		return Integer.valueOf(System.getProperty("screenHeight", "1280"));
	}

	public static boolean hasVersionCode() {
		// The "v" entry is the IntHolder stored by GameApplication's constructor. Before that
		// constructor runs it is absent, so this returns false.
		IntHolder holder = (IntHolder) System.getProperties().get("v");
		if (holder != null) {
			int v = holder.getValue();
			// A snapshot build stores Integer.MIN_VALUE and a versionCode of "0" stores 0, so both
			// return false; a versionCode of "37" returns true.
			return v != Integer.MIN_VALUE && v > 0;
		}
		
		return false;
	}

	public static boolean isDesktop() {
		return Gdx.app.getType() == ApplicationType.Desktop;
	}

}
