/*
 * Asynchronous asset loader that creates a native player for an audio file in loadAsync and wraps
 * it in a SoundInstance. loadSync hands that instance to the asset manager and clears the pending
 * field. A single field holds the result, so each asset's loadAsync and loadSync must pair up
 * before the next asset begins.
 */
package cm.common.gdx.superpowered;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class SuperpoweredSoundLoader extends AsynchronousAssetLoader {
	private Music sound;
	public SuperpoweredSoundLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters param){
		return null;
	}

	@Override
	public final void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters param){
		SuperpoweredAudio audio = GameApplication.getService(SuperpoweredAudio.class);
		sound = new SoundInstance(audio, audio.loadSound(file));
	}

	@Override
	public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters param){
		Music  tmp = sound;
		sound = null;
		return tmp;
	}

}
