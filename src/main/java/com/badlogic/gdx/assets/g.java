package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * AssetManager that tells a listener about every loaded asset.
 */
public class g extends AssetManager {
	/** paused: assets loaded meanwhile are restores, not new assets */
	public boolean n;
	public AssetLoadListener p;

	public g(FileHandleResolver resolver) {
		super(resolver);
	}

	/** Loads the asset at once: queues it and waits until it and its dependencies are loaded. */
	public synchronized <T> void b(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		load(fileName, type, parameter);
		finishLoadingAsset(fileName);
	}

	@Override
	protected <T> void addAsset(String fileName, Class<T> type, T asset) {
		super.addAsset(fileName, type, asset);
		if (p != null) {
			p.onAssetLoaded(fileName, type, !n);
		}
	}
}
