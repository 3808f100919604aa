package cm.common.gdx;

/**
 * Debug output of the framework, on with the "debug" property (see GameApplication.applyStartupOptions).
 */
public final class DebugMode {

	public static boolean isEnabled() {
		return AppConfig.isDebug();
	}
}
