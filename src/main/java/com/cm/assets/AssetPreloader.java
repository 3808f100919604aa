package com.cm.assets;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetBundle;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.app.GameApplication;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.cm.road.gen.Atlas;
import com.cm.road.gen.Audio;

/**
 * Loads what the game takes from AssetApi without loading it itself: the texture atlases, music
 * and sounds of the gen tables, and the atlases of the Spine animations (SpineCache reads
 * "name.atlas"). Returns when all are loaded.
 */
public final class AssetPreloader {
	static final String[] spineAnimations = {"fire", "boombig", "bullet", "boomsmall", "minibossalert", "misslealert", "rocket",
			"lowhealth", "copter", "hand"};

	public final void preload() {
		AssetApi assets = GameApplication.getService(AssetApi.class);
		AssetBundle bundle = new AssetBundle();
		bundle.descriptors = ArrayUtils.concat(AssetDescriptor.class,
				ArrayUtils.concat(AssetDescriptor.class, Atlas.values(), Audio.Music.values()), Audio.Sound.values());
		assets.loadBundle(bundle);
		for (String name : spineAnimations) {
			assets.getAssetManager().load(name + ".atlas", TextureAtlas.class);
		}
		assets.getAssetManager().finishLoading();
	}
}
