/*
 * Starts the game on ClickScreen by naming it in the screenClass system property, taps the only
 * actor of its one-actor scene, and checks that SceneProbeScreen is then current. It also checks
 * that ClickScreen.call had set the static handled flag before SceneProbeScreen.show read it. Both
 * static flags are reset at the start of the test.
 */
package com.cm.road.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.android.GdxHost;
import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cm.road.RoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screen wiring: a gXxxScreen actor of a scene screen opens SceneXxxScreen, and the screen's own call for that
 * constant (the pause screen's endRace) runs before the next screen's show(). The Overlap2D scenes are not shipped, so
 * the scene here is one actor, wired by O2DSceneScreen as a built scene is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class SceneClickTest {

	// Its one constant's name is also the actor's name set in create. By the naming rule above,
	// that leads to SceneProbeScreen.
	public enum Buttons implements TextProvider, TextGetter {
		gProbeScreen;

		@Override
		public String getText() {
			return name();
		}

		@Override
		public String getText2() {
			return "ClickScene";
		}
	}

	public static class ClickScreen extends O2DSceneScreen<Buttons> {
		/**
		 * Static so that SceneProbeScreen.show can read it without a reference to this screen.
		 */
		static boolean handled;

		@Override
		@SuppressWarnings("unchecked")
		protected <G extends Group> G create(String... names) {
			Group scene = new Group();
			Actor button = new Actor();
			button.setName(Buttons.gProbeScreen.name());
			// At 200 by 200, the test's tap at local point (100, 100) lands at the actor's centre,
			// well inside its bounds.
			button.setSize(200, 200);
			scene.addActor(button);
			// Passes the group through the callback that a built scene goes through, before it is
			// returned as the scene.
			create.defaultCallback.call(scene);
			return (G) scene;
		}

		@Override
		public void call(Buttons e) {
			handled = true;
		}
	}

	@Test
	public void screenClickRunsTheScreensCallBeforeTheNextScreenShows() {
		ClickScreen.handled = false;
		SceneProbeScreen.handledAtShow = null;
		// The property is cleared in finally right after construction, so it cannot leak into
		// other tests even if the host fails to start.
		System.setProperty("screenClass", ClickScreen.class.getName());
		GdxHost host;
		try {
			host = new GdxHost(RoadActivity.class, null);
		} finally {
			System.clearProperty("screenClass");
		}
		try {
			// One frame lets the first screen become current before it is looked up.
			host.frames(1);
			ClickScreen screen = (ClickScreen) GameApplication.getService(ScreenApi.class).getCurrentScreen();
			Stage stage = screen.getStage();
			// Turns the actor's local centre (100, 100) into stage coordinates and then into
			// screen coordinates, which is what Stage.touchDown and touchUp take.
			Vector2 at = stage.stageToScreenCoordinates(screen.root.findActor("gProbeScreen").localToStageCoordinates(new Vector2(100, 100)));
			stage.touchDown((int) at.x, (int) at.y, 0, 0);
			stage.touchUp((int) at.x, (int) at.y, 0, 0);
			host.frames(2);
			assertTrue(GameApplication.getService(ScreenApi.class).getCurrentScreen() instanceof SceneProbeScreen);
			// Uses Boolean.TRUE rather than assertTrue, because null would mean show never ran.
			assertEquals(Boolean.TRUE, SceneProbeScreen.handledAtShow);
		} finally {
			host.dispose();
		}
	}
}
