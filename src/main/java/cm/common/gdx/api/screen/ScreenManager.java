/*
 * Screens, popups and overlays all live on one libGDX Stage whose root holds eight layer groups,
 * and handleInput adds an actor to one of them by index. Screen changes go through enqueueScreen,
 * which fills a pooled ScreenSwitch, appends it to pendingEntries and runs it. Modal popups form a
 * stack that takes back-key presses, and message popups are queued and slid across the screen one
 * at a time. create() must run before anything that touches the stage, such as showPopup,
 * handleInput, render or resize. render acts and draws the stage using the delta stored by act, or
 * the frame delta when act stored none.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.DebugMode;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetBundle;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.AssetListener;
import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.api.input.InputProcessorStack;
import cm.common.gdx.api.screen.debug.DebugLayer;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.util.Callback;
import cm.common.util.Function;
import cm.common.util.b.CommonUtils;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Manages screen switching, popup handling and screen history
 */
public class ScreenManager extends BaseModule implements cm.common.gdx.app.ScreenListener, ScreenApi {

	/**
	 * Always returns null, so a caller can dispose a field and clear it in one assignment, as
	 * dispose does for the stage and batch.
	 */
	private static <T extends Disposable> T disposeIfNotNull (T object) {
		if (object != null) object.dispose();
		return null;
	}

	/** less alloc / pool */
	final Pool<ScreenSwitch> screenPool = new Pool<ScreenSwitch>(3) {
		// Each ScreenSwitch is bound to this manager; enqueueScreen asserts that an obtained
		// instance has all its fields cleared.
		@Override
		protected ScreenSwitch newObject () {
			return new ScreenSwitch(ScreenManager.this);
		}
	};

	/** less alloc / pool */
	final Pool<ScreenRequest> contextPool = new Pool<ScreenRequest>(3) {
		// obtainRequest asserts that an obtained request has its screens and args cleared, so
		// whoever frees a request must reset it first.
		@Override
		protected ScreenRequest newObject () {
			return new ScreenRequest();
		}
	};

	/** Single-threaded executor running on a daemon thread. */
	final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		// A daemon thread does not keep the JVM alive; dispose shuts the executor down and waits
		// up to one second for it.
		@Override
		public Thread newThread (Runnable r) {
			Thread thread = new Thread(r, "ScreenApiAsyncThread");
			thread.setDaemon(true);
			return thread;
		}
	});

	final InputProcessor inputListener = new InputAdapter() {
		// Acts only when a screen is current and no resume screen is showing. The top popup takes
		// the key: it is hidden, or just consumed when its back button is disabled. With no popup
		// the screen's onBack runs and false is returned, so later processors still see the key.
		@Override
		public boolean keyDown (int keycode) {
			boolean processed = false;
			switch (keycode) {
			case Input.Keys.BACK:
			case 131:
				if (currentScreen != null && !resuming) {
					if (popupStack.size - 1 >= 0) {
						Popup popup = popupStack.items[popupStack.size - 1];
						if (popup.backButtonDisabled) {
							processed = true;
							break;
						}
						popup.hide();
						processed = true;
						break;
					}
					currentScreen.onBack();
				}
			}
			return processed;
		}
	};

	final Callback<Actor> popupShownListeners = new Callback() {
		// Centres the actor horizontally just below the bottom edge, slides it up to y = 0 over
		// one second, holds three seconds, fades out over one second, removes it, then resets
		// alpha to 1 so a reused actor starts visible. With a world width of 800 and an actor
		// width of 200, x is 300.
		@Override public void call (Object popupObj) {
			Actor actor = (Actor)popupObj;
			actor.setPosition((stage.getViewport().getWorldWidth() - actor.getWidth()) * 0.5f, -actor.getHeight());
			SequenceAction seq = Actions.action(SequenceAction.class);
			seq.addAction(Actions.moveTo(actor.getX(), 0, 1, Interpolation.pow4Out));
			seq.addAction(Actions.delay(3.0f));
			seq.addAction(Actions.alpha(0, 1, null));
			seq.addAction(Actions.removeActor());
			seq.addAction(Actions.alpha(1, 0, null));
			actor.addAction(seq);
		}
	};

	final Callback<Actor> popupHiddenListeners = new Callback() {
		// Slides the popup in from the right edge to x = (W - 750) / 2 over half a second, holds
		// one second, then slides it off to -W. With W = 1280 it stops at x = 265. At the end the
		// shown entry leaves the queue; the same popup shows the next entry if any, or is taken
		// off the stage.
		@Override public void call (Object _popup) {
			final Popup popup = (Popup)_popup;
			popup.setScale(ScreenHelper.NORMALIZED_SCALE);
			popup.setX(ScreenHelper.BUILD_SCREEN_WIDTH);
			popup.addAction(Actions.sequence(
					Actions.moveTo((ScreenHelper.BUILD_SCREEN_WIDTH - 750) / 2, 0, 0.5f, null),
					Actions.delay(1.0f),
					Actions.moveTo(-ScreenHelper.BUILD_SCREEN_WIDTH, 0, 0.5f, null),
					Actions.run(new Runnable() {
						@Override public void run () {
							popupQueue.removeIndex(0);
							if (popupQueue.size > 0)
								showMessagePopup(popup);
							else
								popup.remove();
						}
					})));
		}
	};

	final Callback<Group> actionListeners = new Callback() {
		// Pulses the group to 99% of its scale, then to 101% and back over 0.07 s each, 0.14 s in
		// all. pendingAction is shared by every call and holds the delay action added by the
		// latest call, which the last step removes.
		com.badlogic.gdx.scenes.scene2d.actions.DelayAction pendingAction;
		@Override public void call (Object popupObj) {
			final Group popup = (Group)popupObj;
			final float scale = popup.getScaleX();
			popup.addAction(pendingAction = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.DelayAction.class));
			popup.setScale(scale * .99f);
			float s = scale * 1.01f;
			popup.addAction(Actions.sequence(
					Actions.scaleTo(s, s, 0.07f, null),
					Actions.scaleTo(scale, scale, 0.07f, null),
					Actions.run(new Runnable() {
						@Override public void run () {
							popup.removeAction(pendingAction);
						}
					})
			));
		}
	};

	float scale;

	/**
	 * Set by the root's capture click listener while keyboard focus is inside the stage; cleared
	 * by cancelTouchFocus and by render after it hides the onscreen keyboard.
	 */
	boolean clickedInPopup;
	boolean hasFocus;

	/**
	 * True from the moment resume shows the resume screen until the asset listener reports ready;
	 * back-key handling is skipped meanwhile.
	 */
	boolean resuming;

	Stage stage;
	Batch batch;

	InputProcessorStack host;
	AssetApi assetApi;

	Array<Class<? extends Screen>> screenHistory;

	Array<Popup> popupStack;
	/**
	 * The head entry is the message being shown; the hidden-popup sequence removes index 0 only
	 * when its slide-out ends.
	 */
	Array<ScreenEntry> popupQueue;
	Array<Popup> popupPool;
	ObjectMap<Class<? extends Screen>, Screen> screenCache;

	Settings settings;

	Array<ScreenSwitch> pendingEntries;
	Popup persistentPopup;
	/**
	 * Last arguments used for each screen class, written by obtainRequest and read by goBack to
	 * reopen a screen with the same parameters.
	 */
	ObjectMap<Class<? extends Screen>, Object[]> screenArgs;

	Function<Screen, Class<? extends Screen>> screenFactory;
	/**
	 * A SnapshotArray, so listeners added or removed while notifyScreenListeners runs do not
	 * change the array being iterated.
	 */
	SnapshotArray<ScreenListener> taskList;

	Screen currentScreen;
	/**
	 * Rendered by render only while it is the very object returned by getCurrentScreen.
	 */
	cm.common.gdx.app.ScreenListener pendingScreen;
	Class<? extends Screen> previousScreenClass;
	DebugLayer debugLayer;
	/**
	 * Holds the delta given to act until render uses it; render resets it to zero each frame.
	 */
	private float elapsedTime;
	private final LevelInfo levelInfo = new LevelInfo();

	ObjectMap<Class<? extends Screen>, AssetBundle> screenBundles;

	/**
	 * The stage and batch are not built here but in create(). When settings name no bundle map,
	 * screenBundles stays null and getScreenBundle returns null for every class, so no per-screen
	 * assets are loaded.
	 */
	public ScreenManager (InputProcessorStack host, AssetApi assetApi) {
		this.host = host;
		this.assetApi = assetApi;
		this.scale = 1;
		screenHistory = new Array();
		popupStack = new Array(true, 4, Popup.class);
		popupQueue = new Array(true, 10, ScreenEntry.class);
		popupPool = new Array(true, 4, Popup.class);
		this.screenCache = new ObjectMap(64);
		settings = ReflectUtil.populateFromSystemProperties(new Settings());
		pendingEntries = new Array(true, 3, ScreenSwitch.class);
		screenArgs = new ObjectMap(32);
		taskList = new SnapshotArray(false, 16, ScreenListener.class);
		screenBundles = settings.screenBundles == null ? null : ReflectUtil.newInstance(settings.screenBundles).call();
	}

	/**
	 * The source is the current screen's class, or null when no screen is shown. Listeners are
	 * notified before the args are stored under the target class for later reuse by goBack.
	 */
	ScreenRequest obtainRequest (Class<? extends Screen> screenClass, Object[] args) {
		ScreenRequest request = contextPool.obtain();
		assert request.fromScreen == null && request.toScreen == null && request.args == null : "Context must be disposed";
		request.fromScreen = currentScreen == null ? null : currentScreen.getClass();
		request.toScreen = screenClass;
		request.args = args;
		notifyScreenListeners(request);
		screenArgs.put(request.toScreen, request.args);
		return request;
	}

	private void notifyScreenListeners (ScreenRequest request) {
		// listeners that do not want re-entries of the same screen are skipped
		boolean sameScreen = request.toScreen == request.fromScreen;
		// begin() fixes the listener array for the loop; end() must follow, or the snapshot stays
		// locked.
		ScreenListener[] listeners = taskList.begin();
		int count = taskList.size;
		for (int i = 0; i < count; i++) {
			assert listeners[i] != null;
			if (!sameScreen || listeners[i].notifySameScreen) {
				ScreenListener listener = listeners[i];
				if (listener.isTransitionAllowed(request.fromScreen, request.toScreen))
					listener.handle(request);
			}
		}
		taskList.end();
	}

	@Override
	public final Screen getCurrentScreen () {
		return currentScreen;
	}

	@Override
	public final void act(float delta) {
		this.elapsedTime = delta;
	}

	@Override
	public final void showPopup (Popup popup) {
		// Blocks every popup already stacked before pushing the new one, so only the new popup
		// stays unblocked; it goes to layer 4 and then pulses.
		for (Popup p : popupStack)
			p.blocked();
		stage.cancelTouchFocus(popup);
		stage.setKeyboardFocus(popup);
		popup.setScale(ScreenHelper.NORMALIZED_SCALE);
		popup.show();
		handleInput(4, popup);
		popup.unblocked();
		popupStack.add(popup);
		fireNotice(popupShownEvent, popup.getClass(), popup);
		actionListeners.call(popup);
	}

	/**
	 * screen.manager is this manager, because the pool builds every ScreenSwitch with it.
	 * Immediate switches must carry no marker.
	 */
	private void enqueueScreen (boolean immediate, boolean historyEnabled, Class<? extends Screen> screenClass, Object[] args, ScreenMarker marker) {
		ScreenSwitch screen = screenPool.obtain();
		assert !(screen.immediate || screen.historyEnabled || screen.task != null || screen.screenClass != null
				|| screen.args != null);
		screen.immediate = immediate;
		screen.historyEnabled = historyEnabled;
		screen.task = marker;
		screen.screenClass = screenClass;
		screen.args = args;
		assert !immediate || marker == null;
		screen.manager.pendingEntries.add(screen);
		screen.run();
	}

	@Override
	public final void openDialog (ScreenListener dialog) {
		taskList.add(dialog);
		ScreenListener.init();
	}

	@Override
	public final void openScreen (Class<? extends Screen> screenClass) {
		openScreenWithParams(screenClass, (Object[])null);
	}
	
	@Override
	public final void openScreenWithParams (Class<? extends Screen> screenClass, Object... params) {
		// The only path shown that asks for an immediate switch with history on.
		enqueueScreen(true, true, screenClass, params, null);
	}

	@Override
	public final void loadAndShowPopup (String assetDescriptor, Popup info, AssetDescriptor descriptor) {
		// Only an empty queue starts the display. Later entries wait until the running slide
		// finishes, and they reuse the popup passed on that first call.
		ScreenEntry entry = new ScreenEntry(this, assetDescriptor, descriptor);
		if (popupQueue.size == 0) {
			popupQueue.add(entry);
			showMessagePopup(info);
		} else {
			popupQueue.add(entry);
		}
	}
	
	private void showMessagePopup (Popup result) {
		// Does nothing on an empty queue or a null popup. Clearing actions first keeps an older
		// slide sequence from running on top of the new one. The sound comes from the head entry
		// and plays only when an AudioPlayer service is registered.
		if (popupQueue.size > 0 && result != null) {
			ScreenEntry screenEntry = popupQueue.first();
			result.setMessage(screenEntry.name);
			result.setTouchable(Touchable.disabled);
			result.clearActions();
			handleInput(6, result);
			popupHiddenListeners.call(result);

			AudioPlayer sounds = GameApplication.getService(AudioPlayer.class);
			if (sounds != null) sounds.playSound(screenEntry.assets);
		}
	}

	@Override
	public final boolean handleInput (int layer, Actor actor) {
		// Valid layers are 0 to 7, matching the eight groups built in create; any other index adds
		// nothing and returns false.
		if (layer < 0 || layer >= 8) return false;
		((Group)stage.getRoot().getChildren().get(layer)).addActor(actor);
		return true;
	}

	@Override
	public final void goBack () {
		// On an empty history nothing happens. The popped class reopens with its stored arguments
		// and the history flag off, unlike openScreenWithParams.
		if (screenHistory.size > 0) {
			Class<? extends Screen> a = screenHistory.pop();
			enqueueScreen(true, false, a, screenArgs.get(a), null);
		}
	}

	@Override
	public final void showPersistentPopup (Popup popup) {
		removePersistentPopup();
		handleInput(5, popup);
		stage.cancelTouchFocus(popup);
		stage.setKeyboardFocus(popup);
		popup.setScale(ScreenHelper.NORMALIZED_SCALE);
		popup.show();
		persistentPopup = popup;
	}

	@Override
	public final void goBackTo (Class<? extends Screen> screenClass) {
		Array a = screenHistory;
		Object[] items = a.items;
		int index = -1;
		for (int i = a.size - 1; i >= 0; i--) {
			if (items[i] != screenClass)
				continue;
			index = i;
			break;
		}
		// drop everything above the target, then go back to it
		if (++index > 0 && index < screenHistory.size)
			screenHistory.removeRange(index, (screenHistory.size - 1));
		goBack();
	}

	@Override
	public final void removePersistentPopup () {
		if (persistentPopup != null) {
			persistentPopup.remove();
			persistentPopup = null;
		}
	}

	@Override
	public final void removePopup (Popup popup) {
		boolean d = popupStack.removeValue(popup, true);
		assert d : "Popup must be in popup list";
		fireNotice(popupHideEvent, popup.getClass(), popup);
		if (popupStack.size > 0) {
			popupStack.peek().unblocked();
		}
	}

	@Override
	public final void replaceScreen (final Class<? extends Screen> screenClass) {
		// When the screen's bundle still needs loading, the switch waits for the load listener's
		// onReady; otherwise it is queued at once, in both cases not immediate, without history
		// and without args.
		final AssetBundle assetBundle = getScreenBundle(screenClass);
		if (assetBundle == null || assetBundle.loaded)
			enqueueScreen(false, false, screenClass, null, null);
		else
			assetApi.loadBundleWithListener(assetBundle, new AssetListener() {
				@Override
				public void onReady () {
					enqueueScreen(false, false, screenClass, null, null);
				}
			});
	}

	@Override
	public void create () {
		// The eight root groups must be the root's first children, since handleInput picks them by
		// index. The zoom comes from the "zoom" system property; Float.valueOf accepts the
		// trailing f in the default. The cast holds because StretchViewport built this way uses an
		// orthographic camera.
		super.create();
		host.addProcessor(inputListener);
		batch = settings.screenBatch == null ? new SpriteBatch() : ReflectUtil.newInstance(settings.screenBatch);
		stage = new Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(ScreenHelper.BUILD_SCREEN_WIDTH, ScreenHelper.BUILD_SCREEN_HEIGHT), batch) {
			@Override public void cancelTouchFocus (Actor actor) {
				super.cancelTouchFocus(actor);
				clickedInPopup = false;
			}
		};
		Group table = stage.getRoot();
		for (int i = 0, s = 8; i < s; i++)
			table.addActor(new Group());
		table.addCaptureListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (hasFocus) clickedInPopup = true;
			}
		});
		table.addCaptureListener(new FocusListener() {
			@Override
			public void keyboardFocusChanged (FocusListener.FocusEvent event, Actor actor, boolean focused) {
				hasFocus = focused;
			}
		});
		((com.badlogic.gdx.graphics.OrthographicCamera)stage.getViewport().getCamera()).zoom = Float.valueOf(System.getProperty("zoom", "1.0f"));
		host.addProcessor(stage);
	}

	public final <T extends Screen> T getOrCreateScreen (Class<T> screenClass) {
		// On a cache miss the screen's assets are loaded first, then the screen comes from
		// screenFactory, or from a no-argument constructor when the factory is absent or returns
		// null. It is cached before create(this) runs, and any exception is rethrown through
		// CommonUtils.
		Screen screen = screenCache.get(screenClass);
		if (screen == null) {
			try {
				if (DebugMode.isEnabled()) {
					Object[] logArgs = {screenClass.getSimpleName()};
				}
				String[] trackArgs = {String.valueOf(screenClass.getSimpleName())};
				// load the screen's assets before creating it
				loadScreenAssets(screenClass);
				// optional factory, falls back to reflection
				Screen created = null;
				if (screenFactory != null)
					created = screenFactory.call(screenClass);
				if (created == null)
					created = screenClass.newInstance();
				Screen previous = screenCache.put(screenClass, created);
				// A second screen stored under the same class trips this assertion.
				assert previous == null : "Screen Race condition " + screenClass.getSimpleName();
				created.create(this);
				return (T)created;
			} catch (Exception e) {
				CommonUtils.rethrow(e);
			}
		}
		if (DebugMode.isEnabled()) {
			Object[] logArgs = {screen, screenClass.getSimpleName()};
		}
		return (T)screen;
	}

	@Override
	public final Stage getStage () {
		return stage;
	}

	@Override
	public final void remove (Class<? extends Screen> screenClass) {
		screenCache.remove(screenClass);
	}

	@Override
	public final boolean isPopupShown (Popup popup) {
		return popupStack.contains(popup, true);
	}

	@Override
	public void dispose () {
		// If the thread is interrupted while waiting for the executor, the failure is passed to
		// CommonUtils.failWith.
		super.dispose();
		currentScreen = null;
		pendingScreen = null;
		pendingEntries.clear();
		screenHistory.clear();
		stage = disposeIfNotNull(stage);
		batch = disposeIfNotNull(batch);
		popupPool.clear();
		screenCache.clear();
		popupStack.clear();
		popupQueue.clear();
		taskList.clear();
		screenPool.clear();
		screenArgs.clear();
		screenBundles = null;
		asyncExecutor.shutdown();
		try {
			asyncExecutor.awaitTermination(1, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			CommonUtils.failWith("Couldn't shutdown ScreenApi thread", e);
		}
	}

	@Override
	public final void showDebugLayer () {
		debugLayer = getOrCreateScreen(DebugLayer.class);
		debugLayer.target = settings.debugScreen;
		loadScreenAssets(DebugLayer.class);
		debugLayer.show();
		handleInput(3, debugLayer.getRoot());
	}

	final <T extends Screen> void loadScreenAssets (Class<T> screenClass) {
		AssetBundle assetBundle = getScreenBundle(screenClass);
		// Returns early when the class has no bundle or its bundle is already loaded.
		if (assetBundle == null || assetBundle.loaded) return;
		assetApi.loadBundle(assetBundle);
	}

	@Override
	public final void restoreState () {
		// The loop ends only if each hide() takes the popup off popupStack, as removePopup does.
		while (popupStack.size > 0)
			popupStack.get(0).hide();
	}
	
	@Override
	public final Array<Class<? extends Screen>> getScreenHistory () {
		return screenHistory;
	}

	@Override
	public final Class<? extends Screen> getResumeScreen () {
		return previousScreenClass;
	}

	@Override
	public final LevelInfo getLevelInfo () {
		levelInfo.level = popupStack.size;
		return levelInfo;
	}

	private AssetBundle getScreenBundle (Class<? extends Screen> screenClass) {
		return screenBundles == null ? null : screenBundles.get(screenClass);
	}

	@Override
	public void pause () {
		if (currentScreen != null) currentScreen.pause();
	}
	
	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (elapsedTime == 0) this.elapsedTime = delta;

		Stage stage = this.stage;
		float actDelta = elapsedTime;

		/* act */

		// Update over actors. Done in act() because actors may change position, which can fire exit/enter events without an input
		// event.
		stage.act(actDelta);

		if (pendingScreen != null && pendingScreen == getCurrentScreen()) {
			pendingScreen.render(elapsedTime);
		}

		elapsedTime = 0;

		/* draw */

		this.stage.draw();

		if (clickedInPopup) {
			Gdx.input.setOnscreenKeyboardVisible(false);
			clickedInPopup = false;
		}
	}
	
	@Override
	public void resize (int width, int height) {
		stage.getViewport().update(width, height);
	}
	
	@Override
	public void resume () {
		if (settings.resumeScreen != null && assetApi.getProgress() != 1) {
			final Class<? extends Screen> resumeScreen = settings.resumeScreen;
			resuming = true;
			final Screen screen = getOrCreateScreen(resumeScreen);
			loadScreenAssets(resumeScreen);
			screen.show();
			handleInput(2, screen.getRoot());

			assetApi.addListener(new AssetListener() {
				@Override
				public void onReady () {
					screen.hide();
					screen.getRoot().remove();
					resuming = false;
				}
			});
		}
		if (currentScreen != null) currentScreen.resume();
	}

}
