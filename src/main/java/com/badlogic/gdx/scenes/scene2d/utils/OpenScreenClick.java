package com.badlogic.gdx.scenes.scene2d.utils;

import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.GameApplication;

/**
 * Opens the given screen on click, later through the application queue as gdxClick does, so the
 * click's other listeners (the screen's own call) run first.
 */
public class OpenScreenClick extends CClickListener {
	private final Class<? extends Screen> screenClass;

	public OpenScreenClick (Class<? extends Screen> screenClass) {
		this.screenClass = screenClass;
	}

	@Override
	public void click () {
		GameApplication.enqueueRunnableOnce(new Runnable() {
			@Override
			public void run () {
				GameApplication.getService(ScreenApi.class).openScreen(screenClass);
			}
		});
	}
}
