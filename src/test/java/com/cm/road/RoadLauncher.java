package com.cm.road;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cm.common.gdx.android.GdxHost;
import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeProducer;

import com.badlogic.gdx.Gdx;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start on this machine, not part of the test suite (README: How to start it). Robolectric is the
 * Android host and this class plays the launcher: it builds RoadActivity as GdxHost does, drives the game loop for
 * -Dframes frames (300 by default) at one frame's time each, on the host's clock and the wall clock, and prints each
 * screen as it becomes the current one (the screen-shown notice, which the loading screen's worker may also fire),
 * and the frame at which the game finished, when it did (the exit start option).
 * Start options are the game's own system properties, given as -D.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class RoadLauncher {
	static final long FRAME_MILLIS = 16;
	static volatile int frame;

	@Test
	public void start() throws Exception {
		int frames = Integer.getInteger("frames", 300);
		frame = 0;
		GdxHost host = new GdxHost(RoadActivity.class, null, () -> ((NoticeProducer) GameApplication.getService(ScreenApi.class))
				.addNoticeConsumer((Notice n) -> {
					if (n.matchesId(ScreenApi.screenShownEvent)) System.out.println("frame " + frame + ": " + ((Class<?>) n.args[0]).getName());
				}));
		try {
			for (frame = 1; frame <= frames && !((Activity) Gdx.app).isFinishing(); frame++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
				host.frames(1);
				Thread.sleep(FRAME_MILLIS);
			}
			if (((Activity) Gdx.app).isFinishing()) System.out.println("frame " + (frame - 1) + ": finished");
		} finally {
			host.dispose();
		}
	}
}
