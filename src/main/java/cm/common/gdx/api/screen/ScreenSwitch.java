/*
 * Queued, pooled screen switch: run acts only while this entry heads the manager's pendingEntries,
 * builds a request, obtains the screen and applies it on the render thread. applyScreen either
 * replaces the current screen or only updates its params when the target is already current.
 * Either way it frees the request and calls recycle, which frees and dequeues this entry and runs
 * the next one, so switches happen one after another.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.FpsControl;
import cm.common.gdx.GdxState;

import cm.common.util.b.StringUtils;
import cm.common.util.b.TextBuilder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;

import java.util.Arrays;

class ScreenSwitch implements Pool.Poolable, Runnable {
	ScreenMarker task;
	boolean immediate;
	Class<? extends Screen> screenClass;
	Object[] args;
	boolean historyEnabled;
	
	final ScreenManager manager;
	Runnable retryTask;
	
	
	ScreenSwitch(ScreenManager manager) {
		super();
		this.manager = manager;
		
		
		retryTask = new Runnable() {
			@Override
			public void run() {
				// Once the asset API is disposed this does nothing, and this entry is neither
				// freed nor dequeued. Otherwise it creates or fetches the screen and applies it on
				// the render thread, which frees this entry.
				if (!manager.assetApi.isDisposed()) {
					final ScreenRequest request = manager.obtainRequest(screenClass, args);
					final Screen screen = manager.getOrCreateScreen( request.toScreen );
					if (!GdxState.isGdxThread()) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								applyScreen(screen, request);
							}
						});
					} else {
						applyScreen(screen, request);
					}
				}
			}
		};
	}

	/**
	 * Pool.free resets this entry's fields, then the identity removal drops it from the queue.
	 * Running the new head is what advances the queue, since run ignores any entry that is not
	 * first.
	 */
	final void recycle() {
		manager.screenPool.free(this);

		manager.pendingEntries.removeValue(this, true);
		if (manager.pendingEntries.size > 0) {
			manager.pendingEntries.first().run();
		}
	}
	
	final void applyScreen(Screen screen, ScreenRequest request) {
		// Screens compare by identity, so only a different instance triggers a full switch.
		if (screen != manager.currentScreen) {
			final boolean historyEnabled = this.historyEnabled;
			Object[] args = request.args;
			// do switching screen
			ScreenParams nextParams = screen.getParams();
			nextParams.setParams(args);
			if (FpsControl.isDebugLogLevel()) {
				// debug log arguments, not printed
				Object[] logArgs = { screen.getClass().getSimpleName() };
			}

			Class<? extends Screen> oldScreen = null;
			if (manager.currentScreen != null) {
				manager.currentScreen.hide();
				
				// The outgoing screen's saved params become the new screen's next params and are
				// then cleared, so they carry over once.
				final ScreenParams oldParams = manager.currentScreen.getParams();
				// keep parameters
				nextParams.setNextParams(oldParams.getSavedParams());
				if (FpsControl.isDebugLogLevel()) {
					// debug log arguments, not printed
					Object[] logArgs = { manager.currentScreen.getClass().getSimpleName(), StringUtils.toText(oldParams.getSavedParams()) };
				}
				oldParams.clearSavedParams();
				
				manager.currentScreen.getRoot().remove();

				// History gets the outgoing class only when this switch allows it and that screen
				// does not opt out.
				if (historyEnabled && !manager.currentScreen.isHistoryDisabled()) {
					manager.screenHistory.add( manager.currentScreen.getClass() );
				}
				oldScreen = manager.currentScreen.getClass();
			}
			manager.loadScreenAssets(screen.getClass());

			manager.handleInput(0, screen.getRoot());

			manager.currentScreen = screen;
			// null on the first switch
			manager.previousScreenClass = oldScreen;
			// pendingScreen is set only for screens that are also app ScreenListeners; otherwise
			// it keeps its earlier value.
			if (manager.currentScreen instanceof cm.common.gdx.app.ScreenListener) {
				manager.pendingScreen = (cm.common.gdx.app.ScreenListener) manager.currentScreen;
			}

			manager.currentScreen.show();
			manager.fireNotice(ScreenManager.screenShownEvent , manager.currentScreen.getClass(), oldScreen);
			
			System.gc();
		} else {
			// update them
			Object[] prev = screen.getParams().getParams();
			if (!Arrays.equals( request.args, prev )) {
				if (FpsControl.isDebugLogLevel()) {
					try {
							final TextBuilder builder = TextBuilder.get();
							final Class<? extends Screen> screenClazz = screen.getClass();
							StringUtils.append(builder.buffer, (Object) "paramsUpdated \n ");
							StringUtils.append(builder.buffer, screenClazz);
							StringUtils.append(builder.buffer, (Object) "\n prev params ");
							builder.appendLine(screen.getParams().getParams());
							builder.append("\n new params \n ");
							builder.appendLine(request.args);
							builder.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				screen.getParams().setParams(request.args);
			}
			screen.paramsUpdated();
		}
		
		// The request goes back to its pool before recycle starts the next queued switch.
		manager.contextPool.free( request );
		recycle();
	}

	@Override
	public void reset() {
		task = null;
		immediate = false;
		historyEnabled = false;
		screenClass = null;
		args = null;
	}

	@Override
	public void run() {
		// Entries behind the head return here and run later, from the recycle of the entry ahead
		// of them.
		if (manager.pendingEntries.first() != this)
			return;

		// An immediate switch creates or fetches the screen on the calling thread; off the render
		// thread, only applyScreen is posted.
		if (immediate) {
			final ScreenRequest request = manager.obtainRequest(screenClass, args);
			if (!GdxState.isGdxThread()) {
				final Screen screen = manager.getOrCreateScreen( request.toScreen );
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						applyScreen(screen, request);
					}
				});
			} else {
				applyScreen(manager.getOrCreateScreen( request.toScreen ), request);
			}
		} else {
			// A screen missing from screenCache is built on asyncExecutor; a cached one goes
			// through retryTask inline.
			if (!manager.screenCache.containsKey( screenClass ))
				manager.asyncExecutor.execute(retryTask);
			else {
				retryTask.run();
			}
		}
	}
	
}
