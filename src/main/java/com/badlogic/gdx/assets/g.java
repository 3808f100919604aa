package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * AssetManager that tells a listener about every loaded asset.
 */
public class g extends AssetManager {
	/** paused: assets loaded meanwhile are restores, not new assets */
	public boolean n;
	public h p;

	public g(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	protected <T> void addAsset(String fileName, Class<T> type, T asset) {
		super.addAsset(fileName, type, asset);
		if (p != null) {
			p.a(fileName, type, !n);
		}
	}
}
