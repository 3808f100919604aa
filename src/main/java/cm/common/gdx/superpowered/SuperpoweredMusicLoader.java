package cm.common.gdx.superpowered;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.a.a.ac;
import com.badlogic.gdx.a.a.i;
import com.badlogic.gdx.a.f;

public final class SuperpoweredMusicLoader extends com.badlogic.gdx.a.a.b {

	private com.badlogic.gdx.b.c music;

	public SuperpoweredMusicLoader(i resolver) {
		super(resolver);
	}

	@Override
	public final com.badlogic.gdx.utils.a_2 getDependencies(String fileName, com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.a.c param){
		return null;
	}

	@Override
	public final void loadAsync(f manager, String fileName, com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.a.c param){
		ac p = (ac) param;
		SuperpoweredAudio audio = GameApplication.getService(SuperpoweredAudio.class);
		music = new MusicInstance(audio,  audio.loadSound(file));
		// Parameters, when given, trim playback: the start is p.b * 0.01 and the end is (p.b +
		// p.c) * 0.01. For example, b=500 and c=1000 give 5.0 to 15.0.
		if(p != null){
			audio.setSoundOffsets(((MusicInstance) music).soundId, p.b * 0.01, (p.b + p.c) * 0.01);
		}
	}

	@Override
	public final Object loadSync(f manager, String fileName, com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.a.c param){
		// Clears the field so the loader keeps no reference after handing the music over.
		com.badlogic.gdx.b.c tmp = music;
		music = null;
		return tmp;
	}

}
