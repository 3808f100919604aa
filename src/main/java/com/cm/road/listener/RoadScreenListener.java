package com.cm.road.listener;

import cm.common.gdx.api.screen.ScreenListener;
import cm.common.gdx.api.screen.ScreenRequest;

import com.cm.road.music.MusicListener;

/**
 * The game's rules for screen changes, opened by ScreenSetup: each change switches the music and
 * sets input and frame rate for the next screen.
 */
public final class RoadScreenListener extends ScreenListener {

	final MusicListener music = new MusicListener();

	@Override
	public final void handle(ScreenRequest request) {
		music.handle(request);
	}
}
