/*
 * Bridges libGDX audio to a native library. It loads that library, sets up native output with the
 * device's sample rate and buffer size, and registers asset loaders so that Sound and Music assets
 * become native players. Each asset is opened as a region of the APK, and its path, offset and
 * length are handed to newSound. newSound returns the integer id that the wrappers use for every
 * later call. The class also follows the activity lifecycle, pausing native output when the
 * activity pauses and resuming it on resume.
 */
package cm.common.gdx.superpowered;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Build;

import cm.common.gdx.AppConfig;
import cm.common.gdx.FpsControl;
import cm.common.gdx.android.EmptyLifecycleListener;
import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.assets.NotifyingAssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

public class SuperpoweredAudio  extends EmptyLifecycleListener implements LifecycleListener {

	// Superpowered - audio output setup.
	private native void init(int samplerate, int buffersize);

	private native void enableDebug();

	// Create an audio player.
	private native int newSound(String apkPath, int fileOffset, int fileLength);


	// Disposes the player.
	public native void disposeSound(int soundId);

	@Override
	public native void pause();
	@Override
	public native void resume();

	@Override
	public native void dispose();

	int state = -1;

	// We clear it later.
	boolean resumePending = false;

	Activity activity;

	/**
	 * The AssetApi service must already be available. The loaders installed here look up this
	 * object as a service, so it must be registered before any audio asset loads.
	 */
	public SuperpoweredAudio(GdxAppActivity  activity) {
		this.activity = activity;
		activity.addLifecycleListener(this);
		SuperpoweredAudio that = this;
		activity.getListeners().add(new EmptyLifecycleListener(){
			@Override
			public final void onPaused() {
				that.pause();
			}
		});

		NotifyingAssetManager manager = GameApplication.getService(AssetApi.class).getAssetManager();
		Class clazz = Sound.class;
		InternalFileHandleResolver resolver = new InternalFileHandleResolver();
		// Sound assets are loaded as MusicInstance objects by SuperpoweredMusicLoader, and Music
		// assets as SoundInstance objects by SuperpoweredSoundLoader.
		manager.setLoader(clazz, new SuperpoweredMusicLoader(resolver));
		manager.setLoader(Music.class, new SuperpoweredSoundLoader(resolver));

		if (!AppConfig.hasVersionCode() && AppConfig.isDebug()) {
			enableDebug();
		}
		
		String sis = null;
		String bs = null;
		// These properties exist only from API 17. On older devices, or when a property is
		// missing, init falls back to 44100 Hz and 512 frames.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			sis = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE); // Get the device's sample rate.
			bs = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER); // Get the device's output buffer size.
		} 

		init(sis == null ? 44100 : Integer.parseInt(sis), bs == null ? 512 : Integer.parseInt(bs));
		
	}

	@Override
	public final void onResumed () {
		resumePending = true;
		// resumePending is set on every resume. It is cleared only when state is 1 or its initial
		// -1, and in that case the native resume runs at once.
		if (state == 1 || state == -1) {
			resume();
			resumePending = false;
		}
	}

	final int loadSound(FileHandle file) {
		if (file.type() != FileType.Internal) {
			throw new GdxRuntimeException("External file loading not implemented");
		}

		try {
			AssetFileDescriptor sound = null;
			int id;
			try {
				// openFd works only for assets stored uncompressed in the APK. The descriptor
				// gives where the file starts inside the package file and how long it is.
				sound = activity.getAssets().openFd(file.path());
				id = newSound(activity.getPackageResourcePath(), (int)sound.getStartOffset(), (int)sound.getLength());

				if(FpsControl.isDebugLogLevel()) {
					Gdx.app.debug("SuperpoweredAudio", "created " + id + " " + file.path());
				}
			} finally {
				if (sound != null) {
					sound.close();
				}
			}
			return id;
		} catch (IOException e) {
			e.printStackTrace();
			throw new GdxRuntimeException("Error loading audio file: " + file + "\nNote: Internal audio files must be placed in the assets directory.", e);
		}
	}

	public native float getSoundVolume(int soundId);
	public native void setSoundVolume(int soundId, float playerVolume);
	public native void setSoundOffsets(int soundId, double start, double end);

	public native void loopSound(int soundId, boolean looping);

	public native void playSound(int soundId);
	public native void stopSound(int soundId);
	public native void pauseSound(int soundId);
	public native void resumeSound(int soundId);
	native void setSoundTempo(int soundId, float tempo);

	static {
		try {
			System.loadLibrary("SuperpoweredAudio");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void warmUp(){
	}
}
