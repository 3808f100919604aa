package cm.common.gdx.api.assets;

/**
 * Asset listener.
 */
public interface AssetListener {

	/**
	 * Called when container has been loaded.
	 */
	void onReady();
}
