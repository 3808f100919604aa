package cm.common.gdx.superpowered;

public final class MusicInstance implements com.badlogic.gdx.b.c{
	final SuperpoweredAudio audio;
	public final int soundId;

	public MusicInstance(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override 
	public final long a (float volume) {
		audio.playSound(soundId);
		audio.setSoundVolume(soundId, volume);
		SuperpoweredAudio.warmUp();
		audio.setSoundTempo(soundId, 1.01f);
		return soundId;
	}

	@Override 
	public final void a () {
		audio.stopSound(soundId);
	}

	@Override
	public final long b (float volume) {
		audio.setSoundVolume(soundId, volume);
		audio.setSoundTempo(soundId, 1.01f);
		SuperpoweredAudio.warmUp();
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public final void b () {
		audio.pauseSound(soundId);
	}

	@Override
	public final void c () {
		audio.resumeSound(soundId);
	}

	@Override
	public final void dispose(){
		audio.disposeSound(soundId);
	}

}
