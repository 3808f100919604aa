/*
 * Asynchronous asset loader that turns an audio file into a MusicInstance backed by a native
 * player. loadAsync creates the player and keeps the result in a field. loadSync then returns it
 * and clears the field, so both calls for one asset must run before the next asset's loadAsync.
 */
package cm.common.gdx.superpowered;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.assets.loaders.SoundTrimParameter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class SuperpoweredMusicLoader extends AsynchronousAssetLoader {

	private Sound music;

	public SuperpoweredMusicLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters param){
		return null;
	}

	@Override
	public final void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters param){
		// A parameter object that is neither null nor a SoundTrimParameter makes this cast throw.
		SoundTrimParameter p = (SoundTrimParameter) param;
		SuperpoweredAudio audio = GameApplication.getService(SuperpoweredAudio.class);
		music = new MusicInstance(audio,  audio.loadSound(file));
		// Parameters, when given, trim playback: the start is p.start * 0.01 and the end is
		// (p.start + p.length) * 0.01. For example, start=500 and length=1000 give 5.0 to 15.0.
		if(p != null){
			audio.setSoundOffsets(((MusicInstance) music).soundId, p.start * 0.01, (p.start + p.length) * 0.01);
		}
	}

	@Override
	public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters param){
		Sound tmp = music;
		music = null;
		return tmp;
	}

}
