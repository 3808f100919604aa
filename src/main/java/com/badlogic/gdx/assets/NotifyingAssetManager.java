package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * AssetManager that tells a listener about every loaded asset.
 */
public class NotifyingAssetManager extends AssetManager {
	/** paused: assets loaded meanwhile are restores, not new assets */
	public boolean paused;
	public AssetLoadListener loadListener;

	public NotifyingAssetManager(FileHandleResolver resolver) {
		super(resolver);
	}

	/** Loads the asset at once: queues it and waits until it and its dependencies are loaded. */
	public synchronized <T> void loadNow(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		load(fileName, type, parameter);
		finishLoadingAsset(fileName);
	}

	@Override
	protected <T> void addAsset(String fileName, Class<T> type, T asset) {
		super.addAsset(fileName, type, asset);
		if (loadListener != null) {
			loadListener.onAssetLoaded(fileName, type, !paused);
		}
	}
}
