/*
 * Hosts the libGDX application as an Android activity and publishes app and device facts as Java
 * system properties before game code reads them. onCreate first copies manifest meta-data and
 * package, locale and device values through configureSystemProperties, then copies each extra of
 * the launching intent, so an intent extra wins over an entry with the same key. Listeners in the
 * shared listeners array hear about pause and resume after the superclass has handled the event.
 * Window focus changes go to the audio player service, and a failing audio backend is rebuilt from
 * the stored settings.
 */
package cm.common.gdx.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.utils.Array;

import java.util.Locale;

/**
 * The initial Activity to the application.
 */
public class GdxAppActivity extends AndroidApplication {

	/**
	 * Handed out mutable by getListeners, so other code registers listeners by adding to this
	 * array; onPause and onResume walk it in its current order.
	 */
	protected Array<LifecycleListener> listeners = new Array<>(LifecycleListener.class);

	/**
	 * Kept by initialize so onWindowFocusChanged can check disableAudio and build a replacement
	 * audio backend with the same configuration.
	 */
	public AndroidApplicationConfiguration settings;

	/**
	 * Each value is stored through String.valueOf, so a null meta-data value becomes the text
	 * "null"; if the package cannot be found the stack trace is printed and the properties set so
	 * far stay in place.
	 */
	public static void configureSystemProperties(Context context) {
		try {
			Context applicationContext = context.getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			String packageName = applicationContext.getPackageName();
			Bundle bundle = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
			if (bundle != null) {
				// Every manifest meta-data entry becomes a system property under its own key, and
				// the setProperty calls below overwrite any entry that uses the same name, such as
				// debug or packageName.
				for (String key : bundle.keySet()) {
					System.setProperty(key, String.valueOf(bundle.get(key)));
				}
			}
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

			System.setProperty("debug", String.valueOf(isDebuggable(context)));
			// Codes are upper-cased with the English locale so the result does not depend on
			// device language rules; a device locale of en_US gives countryCode "US", localeCode
			// "EN" and localeFullCode "EN_US".
			System.setProperty("countryCode", context.getApplicationContext().getResources().getConfiguration().locale.getCountry().toUpperCase(Locale.ENGLISH));
			System.setProperty("localeCode", context.getApplicationContext().getResources().getConfiguration().locale.getLanguage().toUpperCase(Locale.ENGLISH));
			System.setProperty("localeFullCode", context.getApplicationContext().getResources().getConfiguration().locale.toString().toUpperCase(Locale.ENGLISH));
			System.setProperty("packageName", packageName);
			System.setProperty("versionCode", String.valueOf(packageInfo.versionCode));
			System.setProperty("versionName", String.valueOf(packageInfo.versionName));
			System.setProperty("deviceModel", Build.MANUFACTURER + "_" + Build.MODEL);
			System.setProperty("deviceSoftware", String.valueOf(Build.VERSION.SDK_INT));
			// When Build.SERIAL is null the secure Android ID is used for deviceId instead.
			String serial = Build.SERIAL;
			if (serial == null) {
				serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			System.setProperty("deviceId", serial);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public final Array<LifecycleListener> getListeners() {
		return listeners;
	}

	/**
	 * Stores the configuration before the superclass builds the backend from it, so settings holds
	 * exactly what the backend received.
	 */
	@Override
	public final void initialize(final ApplicationListener listener, final AndroidApplicationConfiguration config) {
		this.settings = config;
		super.initialize(listener, this.settings);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (LifecycleListener lifecycleListener : listeners) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes this activity's class loader the current thread's context loader, so code that
		// loads classes or resources through the thread context finds the application's classes.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		// Runs after super.onCreate and before the intent extras are copied, so extras override
		// both meta-data and derived values that share a key.
		configureSystemProperties(this);
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			for (String key : bundle.keySet()) {
				System.setProperty(key, String.valueOf(bundle.get(key)));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (LifecycleListener lifecycleListener : listeners) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (LifecycleListener lifecycleListener : listeners) {
			lifecycleListener.onPaused();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Gives the render view input focus again before the listeners are told about the resume.
		graphics.getView().requestFocus();
		for (LifecycleListener lifecycleListener : listeners) {
			lifecycleListener.onResumed();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifecycleListener lifecycleListener : listeners) {

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifecycleListener lifecycleListener : listeners) {

		}
	}

	/**
	 * Forwards window focus changes to the audio player.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The outer catch stops any other exception from leaving this callback; it is only
		// printed.
		try {
			try {
				super.onWindowFocusChanged(hasFocus);
				// Skipped while finishing or before GameApplication.services exists; losing focus
				// marks the player suspended, and regaining it clears the flag and resumes all
				// sounds.
				if (!isFinishing() && GameApplication.services != null) {
					AudioPlayer player = GameApplication.getService(AudioPlayer.class);
					player.setSuspended(!hasFocus);
					if (hasFocus) {
						player.resumeAll();
					}
				}
			} catch (IllegalStateException ex) {
				// recreate the backend object and publish it again
				if (!isFinishing() && !settings.disableAudio) {
					// Runs only when not finishing and audio is enabled in the stored settings;
					// the old backend is disposed before the replacement is assigned to both the
					// activity field and Gdx.audio.
					audio.dispose();
					audio = new DefaultAndroidAudio(getApplicationContext(), settings);
					Gdx.audio = audio;
				}
				ex.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Tests the FLAG_DEBUGGABLE bit of the package's application flags; if the package cannot be
	 * found the result is false.
	 */
	private static boolean isDebuggable(Context context) {
		boolean debuggable = false;

		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (pinfo != null) {
			int appFlags = pinfo.applicationInfo.flags;
			if ((appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				debuggable = true;
			}
		}
		return debuggable;
	}
}
