/*
 * Runs a GameApplication inside a Robolectric activity through GdxHost and checks three things.
 * These are the order of lifecycle calls its services get, the screen manager's screens, popups
 * and history, and when the StorageManager writes dirty storages. Each test calls start, which
 * registers the storage manager and two recorders before the application creates them. stop
 * disposes the host after every test, even one whose assertion failed.
 */
package cm.common.gdx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.ScreenListener;
import cm.common.serialization.StringKeyStorable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The framework on its Android host: a GdxAppActivity starts a GameApplication through libGDX's backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class GdxAppActivityTest {

	/** A registered service that writes down each call it gets. */
	public static class Recorder extends BaseModule implements ScreenListener {
		/**
		 * Calls in arrival order, compared as a whole list by the tests.
		 */
		final List<String> calls = new ArrayList<>();

		@Override public void create() { calls.add("create"); }
		@Override public void resize(int width, int height) { calls.add("resize " + width + "x" + height); }
		@Override public void render(float delta) { calls.add("render"); }
		@Override public void pause() { calls.add("pause"); }
		@Override public void resume() { calls.add("resume"); }
		@Override public void dispose() { calls.add("dispose"); }
	}

	public static class MenuScreen extends BaseScreen {
	}

	public static class ShopScreen extends BaseScreen {
	}

	final Recorder first = new Recorder();
	final Recorder second = new Recorder();
	final StorageManager storages = new StorageManager();
	GdxHost host;

	// first is registered as an instance and second under Recorder.class, so the lifecycle test
	// covers both ways of registering.
	void start() {
		host = new GdxHost(() -> {
			GameApplication.registerService(StorageManager.class, storages);
			GameApplication.registerInstance(first);
			GameApplication.registerService(Recorder.class, second);
		});
	}

	@After
	public void stop() {
		// host is null if start was never reached, and GdxHost.dispose returns at once on a second
		// call, so a test may dispose the host itself.
		if (host != null) host.dispose();
	}

	@Test
	public void servicesSeeTheGameLoopInOrder() {
		start();
		host.frames(3);
		host.pause();
		host.resume();
		host.frames(1);
		host.dispose();

		// resize 800x480 comes from GdxHost's surface setup; finishing the activity in dispose
		// brings one more pause before dispose.
		List<String> expected = List.of("create", "resize 800x480", "render", "render", "render", "pause", "resume", "render",
				"pause", "dispose");
		assertEquals(expected, first.calls);
		assertEquals(expected, second.calls);
	}

	@Test
	public void screenManagerOpensScreensShowsPopupsAndGoesBack() {
		start();
		ScreenApi screens = GameApplication.getService(ScreenApi.class);
		screens.openScreen(MenuScreen.class);
		assertTrue(screens.getCurrentScreen() instanceof MenuScreen);

		Popup popup = new Popup();
		screens.showPopup(popup);
		assertTrue(screens.isPopupShown(popup));
		assertEquals(Popup.PopupState.SHOW, popup.getState());
		popup.hide();
		assertFalse(screens.isPopupShown(popup));
		assertEquals(Popup.PopupState.HIDE, popup.getState());

		screens.openScreen(ShopScreen.class);
		assertTrue(screens.getCurrentScreen() instanceof ShopScreen);
		// Opening ShopScreen pushes MenuScreen onto the history; goBack pops it and leaves the
		// history empty.
		assertEquals(1, screens.getScreenHistory().size);
		screens.goBack();
		assertTrue(screens.getCurrentScreen() instanceof MenuScreen);
		assertEquals(0, screens.getScreenHistory().size);
		// Frames drawn after the screen changes must render without throwing.
		host.frames(2);
	}

	@Test
	public void storageManagerSavesDirtyStoragesOnRenderAndPauseButNotWhilePaused() {
		start();
		// The file name and key are reused below to read the file back.
		StringKeyStorable progress = storages.register(new StringKeyStorable("progress.sav", "KEY#9"), true);
		progress.put("level", 3);
		host.frames(1);
		// The first frame writes the dirty storage.
		assertFalse("saved by the frame", progress.isDirty());

		progress.put("level", 4);
		host.pause();
		assertFalse("saved by the pause", progress.isDirty());
		progress.put("level", 5);
		// render is called directly because a paused host draws no frames; while paused it must
		// leave the storage dirty.
		storages.render(0);
		assertTrue("not saved while paused", progress.isDirty());

		host.resume();
		host.frames(1);
		assertFalse(progress.isDirty());
		// A fresh storage on the same file and key reads back 5, so the last save reached the
		// file.
		StringKeyStorable reread = new StringKeyStorable("progress.sav", "KEY#9");
		reread.load();
		assertEquals(Integer.valueOf(5), reread.get("level", Integer.class));
	}
}
