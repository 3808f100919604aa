package cm.common.gdx.app;

/**
 * Static service lookup for classes that do not import GameApplication.
 */
public final class ServiceLocator {

	public static <T> T getService(Class<T> serviceType) {
		return GameApplication.getService(serviceType);
	}
}
