package com.badlogic.gdx.assets;

/**
 * Told by {@link NotifyingAssetManager} each time an asset has been loaded.
 */
public interface AssetLoadListener {

	/**
	 * @param newAsset false when the asset was loaded again while the manager was paused (a
	 *                 restore after the context was lost)
	 */
	void onAssetLoaded(String name, Class<?> type, boolean newAsset);
}
