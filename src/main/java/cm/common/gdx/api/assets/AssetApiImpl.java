/*
 * Wraps a NotifyingAssetManager to load assets either at once or in steps and to tell listeners
 * about them. Immediate loads through loadAsset, getAsset and loadBundle run on the render thread;
 * called from another thread they post themselves there through runOnRenderThread and block until
 * the value or exception comes back. Queued loads set the loading flag, and each render call
 * advances the manager until update reports completion, then pops every ready listener. The
 * manager reports each loaded asset to onAssetLoaded, which forwards it to the load listeners.
 * Pause sets the manager's paused flag, and resume queues a ready listener that clears it.
 */
package cm.common.gdx.api.assets;

import cm.common.gdx.FpsControl;
import cm.common.gdx.GdxState;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.ScreenListener;
import cm.common.util.Supplier;
import cm.common.util.b.CommonUtils;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.NotifyingAssetManager;
import com.badlogic.gdx.assets.AssetLoadListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/**
 * Asset API implementation.
 */
public class AssetApiImpl extends BaseModule implements ScreenListener, AssetApi, AssetLoadListener {

	AssetApi$Settings settings;

	NotifyingAssetManager assetManager;
	Array<AssetListener> readyListeners;
	Array<AssetLoadListener> loadListeners;
	boolean loading;
	boolean disposed;

	/**
	 * Settings are read first because the resolver class and asyncRestore decide how the manager
	 * is built; registering this object as the manager's load listener is what routes loads into
	 * onAssetLoaded.
	 */
	public AssetApiImpl() {
		settings = ReflectUtil.populateFromSystemProperties(new AssetApi$Settings());
		assetManager = new NotifyingAssetManager(CommonUtils.newInstance(settings.resolver));
		assetManager.loadListener = this;
		// Both arrays are unordered (first argument false), so removing an entry may move the last
		// one into its slot.
		readyListeners = new Array<AssetListener>(false, 4, AssetListener.class);
		loadListeners = new Array<AssetLoadListener>(false, 4, AssetLoadListener.class);

		if (settings.asyncRestore) {
			Texture.setAssetManager(assetManager);
		}
	}

	@Override
	public final void addLoadListener(AssetLoadListener listener) {
		loadListeners.add(listener);
	}

	@Override
	public final void addListener(AssetListener listener) {
		readyListeners.add(listener);
	}

	@Override
	public final <T> T getAsset(String asset, Class<T> type) {
		return loadAsset(asset, type, null);
	}

	@Override
	public final NotifyingAssetManager getAssetManager() {
		return assetManager;
	}

	@Override
	public final float getProgress() {
		return assetManager.getProgress();
	}

	@Override
	public final boolean isDisposed() {
		return disposed;
	}

	@Override
	public final boolean isLoaded(String descriptor) {
		return assetManager.isLoaded(descriptor);
	}

	@Override
	public final AssetBundle loadBundle(final AssetBundle bundle) {
		// A bundle may pass here only once; off the render thread the whole call, this check
		// included, is repeated on that thread before loaded is set.
		assert bundle.loaded == false;
		AssetBundle localBundle;
		if (GdxState.isRenderThread() == false) {
			if (FpsControl.isDebugLogLevel()) {
				// debug log arguments
				(new Object[1])[0] = bundle;
			}
			localBundle = runOnRenderThread(new Supplier<AssetBundle>() {

				@Override
				public AssetBundle call() {
					return loadBundle(bundle);
				}
			});
			return localBundle;
		}

		bundle.loaded = true;
		AssetDescriptor[] descriptors = bundle.descriptors;
		for (AssetDescriptor descriptor : descriptors) {
			// Parameters are passed only for names not yet loaded, so a descriptor's parameters
			// apply only to the first load of that name.
			assetManager.loadNow(descriptor.get(), descriptor.type(), assetManager.isLoaded(descriptor.get()) ? null : descriptor.param());
		}
		if (FpsControl.isDebugLogLevel()) {
			// debug log arguments
			(new Object[1])[0] = bundle;
		}
		return bundle;
	}

	@Override
	public final <T> T loadAsset(final String asset, final Class<T> type, final AssetLoaderParameters<T> loader) {
		// The check uses both name and type; only a miss calls loadNow, and an asset already
		// present is fetched on whichever thread called.
		if (!assetManager.isLoaded(asset, type)) {
			if (GdxState.isRenderThread() == false) {
				if (FpsControl.isDebugLogLevel()) {
					// debug log arguments
					(new Object[1])[0] = asset;
				}
				T result = runOnRenderThread(new Supplier<T>() {

					@Override
					public T call() {
						return loadAsset(asset, type, loader);
					}
				});
				return result;
			}

			assetManager.loadNow(asset, type, loader);
		}

		return assetManager.get(asset, type);
	}

	@Override
	public final void loadBundleWithListener(AssetBundle bundle, AssetListener listener) {
		assert bundle.loaded == false;

		// Setting loading makes the following render calls drive assetManager.update until the
		// queue finishes; the listener is appended last and fires in that render pass.
		loading = true;

		bundle.loaded = true;
		AssetDescriptor[] descriptors = bundle.descriptors;
		for (AssetDescriptor descriptor : descriptors) {
			assetManager.load(descriptor.get(), descriptor.type(), assetManager.isLoaded(descriptor.get()) ? null : descriptor.param());
		}
		if (FpsControl.isDebugLogLevel()) {
			// debug log arguments
			(new Object[1])[0] = bundle;
		}

		readyListeners.add(listener);
	}

	/**
	 * The type argument is not forwarded; each load listener gets the type the manager records for
	 * that name instead.
	 */
	@Override
	public final void onAssetLoaded(String name, Class<?> type, boolean newAsset) {
		for (int i = 0; i < loadListeners.size; i++) {
			loadListeners.items[i].onAssetLoaded(name, assetManager.getAssetType(name), newAsset);
		}
	}

	@Override
	public final <T> void finishLoading(String asset, Class<T> type) {
		// Finishes this one asset now and sets loading so the next render pass checks for
		// completion and fires the ready listeners.
		this.loading = true;
		assetManager.finishLoadingAsset(asset);
	}

	@Override
	public final void unload(String descriptor) {
		assetManager.unload(descriptor);
	}

	@Override
	public void dispose() {
		disposed = true;
		assetManager.dispose();
		loadListeners.clear();
		readyListeners.clear();
	}

	@Override
	public void pause() {
		assetManager.paused = true;
	}

	@Override
	public void render(float delta) {
		// Iterating down from this captured count pops each listener present before the pass
		// exactly once; listeners added by an onReady call stay for a later pass.
		final int count = readyListeners.size;
		// update is called only while loading; once it returns true, loading stays false until a
		// queued load, finishLoading or resume sets it again. With loading true and update
		// returning false, loading stays true and no listener fires.
		loading = loading ? !assetManager.update() : loading;
		if (loading == false) {
			if (count > 0) {
				for (int i = count - 1; i >= 0; i--) {
					readyListeners.removeIndex(i).onReady();
				}
			}
		}
	}

	@Override
	public void resume() {
		// Makes the render loop call update again; once it reports completion, the added listener
		// clears the pause flag set by pause.
		loading = true;
		addListener(new AssetListener() {
			@Override
			public final void onReady() {
				assetManager.paused = false;
			}
		});
	}

	/**
	 * Must be called off the render thread: posts the task with Gdx.app.postRunnable and waits on
	 * the result array's monitor until done is set. The task's value or thrown exception lands in
	 * result[0]; an exception is rethrown to the caller, anything else is cast to T. An interrupt
	 * does not end the wait; it is remembered and restored once the result arrives.
	 */
	private <T> T runOnRenderThread(Supplier<T> task) {
		assert GdxState.isRenderThread() == false;
		final Object[] result = new Object[1];
		final boolean[] done = new boolean[1];
		final Runnable wrapper = new Runnable() {

			@Override
			public void run() {
				synchronized (result) {
					try {
						result[0] = task.call();
					} catch (Exception e) {
						result[0] = e;
					} finally {
						synchronized (result) {
							done[0] = true;
							result.notify();
						}
					}
				}
			}
		};
		// Holding the monitor while posting means the render thread cannot notify before this
		// thread waits, and re-checking done covers spurious wakeups.
		boolean interrupted = false;
		synchronized (result) {
			Gdx.app.postRunnable(wrapper);
			while (!done[0]) {
				try {
					result.wait();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}

		if (result[0] instanceof Exception) {
			CommonUtils.rethrow((Exception) result[0]);
		}

		return (T) result[0];
	}
}
