/*
 * Shows the loading scene and, once shown, queues a task that sets up services, closes the main,
 * pause, race and results screens, then opens the screen class given as a parameter. If the
 * isNewGame parameter is true, that screen is opened with an isNewGame flag. Asset preloading is
 * started from show itself.
 */
package com.cm.road.screen;

import cm.common.gdx.app.GameApplication;
import cm.common.util.reflect.KeepClass;

import com.cm.assets.AssetPreloader;
import com.cm.road.gen.Scenes;

@KeepClass
public class SceneLoadingScreen extends O2DSceneScreen<Scenes.LoadingScreen> {

	public static final String SCREEN_TYPE = "SCREEN_TYPE";

	public SceneLoadingScreen() {
		historyDisabled = true;
		showKeyTimer(false);
	}
	
	@Override
	public void call(Scenes.LoadingScreen e) {
		super.call(e);
		e.ordinal();
	}

	@Override
	public void show() {
		super.show();

		final Class screenClass = (Class<?>) screenParams.getParam(SCREEN_TYPE);
		// Both parameters must be supplied by the opener, because unboxing a missing isNewGame
		// value throws.
		final boolean isNewGame = (Boolean) screenParams.getParam("isNewGame");
		
		GameApplication.enqueueRunnable(new Runnable() {
			@Override
			public void run() {
				
				GameApplication.setupServices();
				
				// The four screens are removed before the target opens, so the target starts fresh
				// rather than from kept screen state.
				screenApi.remove(SceneMainScreen.class);
				screenApi.remove(ScenePauseScreen.class);
				screenApi.remove(SceneRaceScreen.class);
				screenApi.remove(SceneResultsScreen.class);
				
				// proceed to new screen
				if (isNewGame)
					screenApi.openScreenWithParams(screenClass, "isNewGame", true);
				else
					screenApi.openScreen(screenClass);
			}
		});

		GameApplication.getService(AssetPreloader.class).preload();
	}

	@Override
	protected void updateGlobalComponents() {
	}
}
