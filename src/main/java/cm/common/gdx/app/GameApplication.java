/*
 * libGDX entry listener that owns a static ServiceManager and forwards each lifecycle callback to
 * it. The constructor loads the system property files, stores a version holder, builds the
 * ServiceManager and registers the core services. create then runs the caller's init task, creates
 * every listener and applies the startup options. The static helpers reach the registry through
 * one static field, so only one instance works at a time, and after dispose they throw
 * NullPointerException.
 */
package cm.common.gdx.app;

import cm.common.gdx.AppConfig;
import cm.common.gdx.FpsControl;
import cm.common.gdx.GdxState;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetApiImpl;
import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.api.audio.AudioPlayerImpl;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.resources.CachedAssets;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.api.common.TimedObject;
import cm.common.gdx.api.input.IdleTimeoutListener;
import cm.common.gdx.api.input.InputDispatcher;
import cm.common.gdx.api.input.InputProcessorStack;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenManager;
import cm.common.gdx.api.translation.LocaleManager;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.thread.AsyncThreads;
import cm.common.util.Predicate;
import app.common.util.impl.IntHolder;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.props.PropertiesChecker;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

public class GameApplication implements ApplicationListener {

	/**
	 * Frame cap in frames per second, shared by all instances. Zero or below means render never
	 * sleeps.
	 */
	static int fps;
	public static ServiceManager services;
	/**
	 * Millisecond timestamp taken at the end of the previous capped frame.
	 */
	long lastFrameTime;
	long frameDelta;
	/**
	 * Runs once on the render thread in create and is then dropped.
	 */
	Runnable initTask;
	boolean disposed;

	public GameApplication(Runnable initTask) {
		super();

		// The filter prints the root cause and answers true until dispose sets the flag, and false
		// after that.
		CommonUtils.setUncaughtExceptionFilter(new Predicate<Throwable>() {
			@Override
			public boolean test(Throwable throwable) {
				CommonUtils.rootCause(throwable).printStackTrace();
				return !disposed;
			}
		});

		this.initTask = initTask;

		// Each pair tries the first resource with flag true, and only if that fails tries the
		// second with flag false.
		if (!PropertiesChecker.isValid("classpath:system.properties.obf", true)) {
			PropertiesChecker.isValid("classpath:system.properties", false);
		}

		if (!PropertiesChecker.isValid("classpath:system.platform.properties.obf", true)) {
			PropertiesChecker.isValid("classpath:system.platform.properties", false);
		}

		final String versionName = System.getProperty("versionName", "");

		// Stored as an IntHolder under "v" for AppConfig.hasVersionCode. A versionName such as
		// "2.1-SNAPSHOT" stores Integer.MIN_VALUE; otherwise versionCode is parsed, so a missing
		// property gives 0 and "37" gives 37.
		System.getProperties().put("v", new IntHolder(versionName.contains("-SNAPSHOT")
				? Integer.MIN_VALUE
				: StringUtils.parseInt(System.getProperty("versionCode", "0"), 0)));

		// The static field must be set before any register call, because those helpers dereference
		// it.
		services = new ServiceManager();

		registerObject(new AsyncThreads());

		initModules();
	}

	/**
	 * Order matters here. The single AssetApiImpl feeds the audio player, the cached assets and
	 * the screen manager. The InputDispatcher serves both as the InputProcessorStack and as the
	 * screen manager's input. ServiceManager calls listeners in registration order, so this order
	 * is also the create and render order.
	 */
	public void initModules() {
		registerObject(new LocaleManager());
		// Registered under its runtime class, which getUptimeMillis looks up.
		registerInstance(new TimedObject());

		InputDispatcher inputDispatcher = new InputDispatcher();
		registerService(InputProcessorStack.class, inputDispatcher);

		ObjectTypeCache cache = new ObjectTypeCache();

		registerService(ObjectTypeCache.class, cache);

		final AssetApiImpl assets = new AssetApiImpl();

		registerService(AssetApi.class, assets);

		registerService(AudioPlayer.class, new AudioPlayerImpl(assets));
		registerService(AssetProvider.class, new CachedAssets(assets));

		registerService(ScreenApi.class, new ScreenManager(inputDispatcher, assets));

		registerObject(ActorBuilders.createListener());
	}

	@Override
	public final void resize(int width, int height) {
		services.resize(width, height);
	}

	@Override
	public final void create() {
		// Recorded before the init task so that code run there and in the services' create sees
		// the main thread and the application.
		GdxState.mainThread = Thread.currentThread();
		GdxState.instance = Gdx.app;

		initTask.run();

		initTask = null;

		// Runs after the init task, so objects that the task registered also get create.
		services.create();

		// Runs after every listener's create.
		applyStartupOptions();
	}

	public void applyStartupOptions() {
		// Debug logging applies only on desktop, without a version code, with the debug property
		// set. Every other case logs errors only.
		FpsControl.setLogLevel(AppConfig.isDesktop() && !AppConfig.hasVersionCode() && AppConfig.isDebug()
				? Application.LOG_DEBUG
				: Application.LOG_ERROR);

		if (FpsControl.isDebugLogLevel()) {
			// the arguments are prepared but not written anywhere
			Object[] logArgs = { System.getProperties() };
		}

		if (AppConfig.isDebug()) {
			getService(ScreenApi.class).showDebugLayer();
		}

		// A missing or unparsable exit property gives -1 and installs no idle listener.
		int exitTimeout = StringUtils.parseInt(System.getProperty("exit"), -1);
		if (exitTimeout > 0) {
			IdleTimeoutListener listener = new IdleTimeoutListener(exitTimeout);

			getService(InputProcessorStack.class).insertProcessor(listener);
		}
	}

	@Override
	public final void render() {
		// Services render first; the code after this only throttles the frame rate.
		services.render(Gdx.graphics.getDeltaTime());

		int fpsCap = fps;

		if (fpsCap <= 0) {
			return;
		}

		if (fpsCap > 0) {
			frameDelta = System.currentTimeMillis() - lastFrameTime;
			// This is integer division. A cap of 30 gives 33 ms, so a 20 ms frame sleeps 13 ms. A
			// cap of 60 gives 16 ms. Caps above 1000 give 0 and never sleep.
			long millisPerFrame = 1000 / fpsCap;
			if (frameDelta < millisPerFrame) {
				try {
					Thread.sleep(millisPerFrame - frameDelta);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Taken after the sleep, so the next frameDelta covers the next render plus anything
			// that runs between frames.
			lastFrameTime = System.currentTimeMillis();
		}
	}

	@Override
	public final void pause() {
		services.pause();
	}

	@Override
	public final void resume() {
		// Recorded again so that GdxState follows the thread that delivers resume.
		GdxState.mainThread = Thread.currentThread();
		services.resume();
	}

	@Override
	public void dispose() {
		// Set first so the exception filter answers false for failures during teardown.
		disposed = true;
		services.dispose();
		services = null;

		GdxState.mainThread = null;
		GdxState.instance = null;
		NoticeProducer.clearNoticePool();
	}

	public static <T> void registerObject(T value) {
		// Checked only when assertions are on; ServiceManager.registerObject ignores values of any
		// other type.
		assert value instanceof LifecycleListener || value instanceof SetupListener || value instanceof ScreenListener : "Invalid value type";

		services.registerObject(value);
	}

	public static <T> void registerService(Class<T> aClass, T value) {
		services.register(aClass, value);
	}

	public static <T> void registerInstance(T value) {
		assert !(value instanceof Class<?>) : "Invalid object type";

		// Keyed by the exact runtime class, so getService with a supertype or interface returns
		// null for this value.
		@SuppressWarnings("unchecked") Class<T> aClass = (Class<T>) value.getClass();
		services.register(aClass, value);
	}

	public static final long getUptimeMillis() {
		TimedObject timedObject = getService(TimedObject.class);

		return System.currentTimeMillis() - (timedObject.lastTime - timedObject.startTime);
	}

	public static final void setFps(int fps) {
		GameApplication.fps = fps;
	}

	/**
	 * Scans the registered services that are NoticeProducers and compares o by identity with each
	 * of their public static declared fields. It returns the first owner it finds, or null if
	 * none. The order follows ObjectMap iteration. Objects added only through registerObject are
	 * not searched. Reflection failures are printed and skipped.
	 */
	public static NoticeProducer findNoticeProducer(Object o) {
		Iterator<?> iterator = services.servicesByType.values();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof NoticeProducer) {
				Field[] fields = obj.getClass().getDeclaredFields();
				for (Field field : fields) {
					int mod = field.getModifiers();
					if (Modifier.isPublic(mod) && Modifier.isStatic(mod)) {
						try {
							if (o == field.get(null)) {
								return (NoticeProducer) obj;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return null;
	}

	public static void setupServices() {
		services.setup();
	}

	public static void enqueueRunnableOnce(Runnable runnable) {
		AsyncThreads.runConsecutive(runnable);
	}
	
	public static void enqueueRunnableLater(Runnable runnable) {
		AsyncThreads.runAfterDelay(runnable);
	}

	public static void enqueueRunnable(Runnable runnable) {
		AsyncThreads.runAsync(runnable);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getService(Class<T> serviceType) {
		// Looks up the exact class key and returns null when nothing was registered under it.
		return (T) services.servicesByType.get(serviceType);
	}
}
