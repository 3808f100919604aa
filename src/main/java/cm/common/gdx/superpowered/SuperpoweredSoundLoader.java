package cm.common.gdx.superpowered;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.a.a.i;
import com.badlogic.gdx.a.f;

public final class SuperpoweredSoundLoader extends com.badlogic.gdx.a.a.b {
	/**
	 * Holds the result between loadAsync and loadSync. A second loadAsync before loadSync would
	 * overwrite it, so each loader runs one load at a time.
	 */
	private com.badlogic.gdx.b.a_2 sound;
	public SuperpoweredSoundLoader(i resolver) {
		super(resolver);
	}

	@Override
	public final com.badlogic.gdx.utils.a_2 getDependencies(String fileName, com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.a.c param){
		return null;
	}

	@Override
	public final void loadAsync(f manager, String fileName, com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.a.c param){
		SuperpoweredAudio audio = GameApplication.getService(SuperpoweredAudio.class);
		sound = new SoundInstance(audio, audio.loadSound(file));
	}

	@Override
	public final Object loadSync(f manager, String fileName, com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.a.c param){
		// Clears the field so the loader keeps no reference after handing the sound over.
		com.badlogic.gdx.b.a_2  tmp = sound;
		sound = null;
		return tmp;
	}

}
