/*
 * Callback run by ServiceManager.setup, reached through GameApplication.setupServices; if it
 * throws, the app exits.
 */
package cm.common.gdx.app;

public interface SetupListener {

	public void setup();
	
}
