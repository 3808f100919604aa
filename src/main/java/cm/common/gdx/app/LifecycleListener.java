package cm.common.gdx.app;

/**
 * The application lifecycle that ServiceManager passes on to registered objects, in registration
 * order.
 */
public interface LifecycleListener {

	void create();

	void resize(int width, int height);

	void pause();

	void resume();

	void dispose();
}
