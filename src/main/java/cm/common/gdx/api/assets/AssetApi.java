package cm.common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.NotifyingAssetManager;
import com.badlogic.gdx.assets.AssetLoadListener;

/**
 * Asset API.
 */
public interface AssetApi {

	/**
	 * Load asset bundle.
	 * 
	 * @param bundle
	 *            Asset bundle
	 * @return Loaded asset bundle
	 */
	AssetBundle loadBundle(AssetBundle bundle);

	/**
	 * Load asset bundle.
	 * 
	 * @param bundle
	 *            Asset bundle
	 * @param listener
	 *            Asset listener
	 */
	void loadBundleWithListener(AssetBundle bundle, AssetListener listener);

	/**
	 * Adds asset load listener.
	 * 
	 * @param listener
	 *            Listener to add
	 */
	void addListener(AssetListener listener);

	/**
	 * Get asset progress.
	 * 
	 * @return Normalized progress in range {@code 0..1}.
	 */
	float getProgress();

	/**
	 * Get asset manager to unload assets, handle fetches etc.
	 * 
	 * @return Asset manager
	 */
	NotifyingAssetManager getAssetManager();

	/**
	 * Get asset with specified type and alias name.
	 * 
	 * @param asset
	 *            Asset name
	 * @param type
	 *            Asset type
	 * @return Asset
	 */
	<T> T getAsset(String asset, Class<T> type);

	/**
	 * Load asset with specified type and alias name.
	 * 
	 * @param asset
	 *            Asset name
	 * @param type
	 *            Asset type
	 * @param loader
	 *            Asset loader
	 * @return Asset
	 */
	<T> T loadAsset(String asset, Class<T> type, AssetLoaderParameters<T> loader);

	/**
	 * Add load asset listener, which will be notified on asset load/unload.
	 * 
	 * @param listener
	 *            Listener to add
	 */
	void addLoadListener(AssetLoadListener listener);

	/**
	 * Check whether the asset with specified name is loaded.
	 * 
	 * @param asset
	 *            Asset name
	 * @return {@code true} if the asset with this name is loaded
	 */
	boolean isLoaded(String asset);

	/**
	 * Unload asset.
	 * 
	 * @param asset
	 *            Asset name
	 */
	void unload(String asset);

	/**
	 * Finish loading asset.
	 * 
	 * @param <T>
	 *            asset type
	 * @param asset
	 *            Asset name
	 * @param type
	 *            Asset type
	 */
	<T> void finishLoading(String asset, Class<T> type);

	/**
	 * Check whether asset storage was disposed or not.
	 * 
	 * @return {@code true}, if asset storage was disposed otherwise {@code false}
	 */
	boolean isDisposed();
}
