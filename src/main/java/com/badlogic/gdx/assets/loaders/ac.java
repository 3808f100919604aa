package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Trims the playback of a loaded sound: it starts at {@code b} and lasts {@code c}, both in
 * hundredths of a second.
 */
public class ac extends AssetLoaderParameters {
	public int b;
	public int c;

	public ac(int length) {
		this.c = length;
	}
}
