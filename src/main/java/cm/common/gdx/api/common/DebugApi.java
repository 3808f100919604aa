/*
 * Debug module that uses two stored flags to start an HTTP server serving the time log and to set
 * the log level. setup loads these flags, registers a second storage with StorageManager and
 * applies both flags. dispose closes the server socket.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.FpsControl;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Setupable;
import cm.common.serialization.EnumStorage;
import cm.common.serialization.StringKeyStorable;
import cm.common.util.b.CommonUtils;
import cm.common.util.http.HttpServer;
import cm.common.util.http.Route;
import cm.common.util.timing.TimeLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.regex.Pattern;

/**
 * use for debugging: timelog http server and log level
 */
public final class DebugApi extends BaseModule implements Setupable {
	float threshold = 10;
	int maxSamples = 1000;
	TimeSampleBuffer samples = new  TimeSampleBuffer();
    private EnumStorage<Keys> storage ;

	private HttpServer httpServer;
	private StringKeyStorable externalStorage;

	@Override
	public final void setup() {
		storage = new EnumStorage<Keys>("debugApi.brb", "daerasda");
		this.storage.load();
		externalStorage = GameApplication.getService(StorageManager.class).register(new StringKeyStorable("debugExternalApi.brb", "daerasda"), false);
		setupLogging();
		// Boolean.getBoolean reads the timeLog system property; when it is true, the flag is saved
		// and setupLogging runs again, which starts the server only if none exists yet.
		if (Boolean.getBoolean("timeLog")) {
			storage.put(Keys.ENABLE_TIMELOG, true);
			storage.saveIfDirty();
			setupLogging();
		}
	}

	/** start listeners/profilers */
	private void setupLogging() {
		if (storage.getBoolean(Keys.ENABLE_TIMELOG)) {
			if (httpServer == null) {
				TimeLog.getInstance().enabled = true;
				//setup http server and register links
				if (httpServer != null) {
					throw new IllegalStateException();
				}
				httpServer = new HttpServer();
				httpServer.port = 9876;
				try {
					// Binding the socket can fail, for example when the port is in use; the
					// failure is reported and the route below is still registered.
					httpServer.serverSocket = new ServerSocket(httpServer.port);
					Thread thread = new Thread(httpServer);
					thread.start();
					thread.setName("debugHttpServer-" + httpServer.port);
				} catch (IOException e) {
					CommonUtils.callFailed(e, this, Integer.valueOf(9876));
				}
				Route route = new Route(httpServer);
				route.path = "/timelog";
				// The pattern sends every path beginning with /timelog, such as /timelog/x, to the
				// TimeLog instance.
				route.pattern = Pattern.compile("/timelog" + ".*");
				httpServer.routes.put(route, TimeLog.getInstance());
			}
		}
		// The level changes only when ENABLE_LOG has been stored: true gives LOG_DEBUG, false
		// gives LOG_ERROR, and when it is absent the level is left alone.
		Object enableLogPrefs = storage.get(Keys.ENABLE_LOG, null);
		if (enableLogPrefs != null) {
			FpsControl.setLogLevel(
				storage.getBoolean(Keys.ENABLE_LOG) ? com.badlogic.gdx.Application.LOG_DEBUG : com.badlogic.gdx.Application.LOG_ERROR);
		}
	}

	@Override
	public final void dispose() {
		if (httpServer != null && httpServer.serverSocket != null && !httpServer.serverSocket.isClosed()) {
			try {
				if (httpServer == null) {
					throw new IllegalStateException();
				}
				try {
					httpServer.serverSocket.close();
				} catch (IOException e) {
					CommonUtils.callFailed(e, this);
				}
				// Clearing the field lets a later setupLogging create a new server.
				httpServer = null;
			} catch (Exception e) {
			}
		}
		super.dispose();
	}

	/** keys of the stored debug settings */
	static enum Keys {
		/** debug log level */
		ENABLE_LOG,
		/** time log http server */
		ENABLE_TIMELOG;
	}
}
