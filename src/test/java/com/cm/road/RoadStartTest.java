package com.cm.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cm.common.gdx.android.GdxHost;
import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.GameApplication;

import cm.common.gdx.api.screen.BaseScreen;

import com.badlogic.gdx.Gdx;

import com.cm.road.api.PlayerApi;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launcher starts RoadActivity; the loading screen preloads the assets, sets the services up and opens
 * its target. The main menu is built from an Overlap2D scene that is not shipped, so the target here is a plain
 * screen named by the screenClassPreload start option.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class RoadStartTest {

	public static class TargetScreen extends BaseScreen {
	}

	@Test
	public void launchLoadsSetsUpAndOpensTheTarget() throws Exception {
		System.setProperty("screenClassPreload", TargetScreen.class.getName());
		GdxHost host = new GdxHost(RoadActivity.class, null);
		try {
			ScreenApi screens = GameApplication.getService(ScreenApi.class);
			// the loading screen sets the services up on a worker thread, then opens the target
			for (int i = 0; i < 200 && !(screens.getCurrentScreen() instanceof TargetScreen); i++) {
				host.frames(1);
				Thread.sleep(20);
			}
			assertTrue(String.valueOf(GameApplication.getService(ScreenApi.class).getCurrentScreen()),
					GameApplication.getService(ScreenApi.class).getCurrentScreen() instanceof TargetScreen);
			assertEquals(6, PlayerApi.PlayerSave.PlayerKeys.getInt());
		} finally {
			host.dispose();
			System.clearProperty("screenClassPreload");
		}
	}

	/**
	 * The exit start option (idle millis, on the wall clock) finishes the game at the idle check, which runs 5 s
	 * of frame time after the start; a timeout not yet passed there keeps it running.
	 */
	@Test
	public void exitOptionFinishesTheIdleGameAtTheCheck() throws Exception {
		assertTrue(finishesWithin330Frames("1"));
		assertFalse(finishesWithin330Frames("60000"));
	}

	static boolean finishesWithin330Frames(String exit) {
		System.setProperty("screenClassPreload", TargetScreen.class.getName());
		System.setProperty("exit", exit);
		GdxHost host = new GdxHost(RoadActivity.class, null);
		try {
			// 16 ms of the host's clock a frame: the check runs at about frame 313
			for (int i = 0; i < 330; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				host.frames(1);
			}
			return ((Activity) Gdx.app).isFinishing();
		} finally {
			host.dispose();
			System.clearProperty("exit");
			System.clearProperty("screenClassPreload");
		}
	}
}
