package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Trims the playback of a loaded sound: it starts at {@code start} and lasts {@code length}, both in
 * hundredths of a second.
 */
public class SoundTrimParameter extends AssetLoaderParameters {
	public int start;
	public int length;

	public SoundTrimParameter(int length) {
		this.length = length;
	}
}
