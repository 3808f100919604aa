/*
 * Per-frame callback; ServiceManager passes the Gdx.graphics delta time in seconds.
 */
package cm.common.gdx.app;

public interface ScreenListener {

	void render(float delta);
	
}
