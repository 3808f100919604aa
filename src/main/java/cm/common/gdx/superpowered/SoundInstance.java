package cm.common.gdx.superpowered;

/**
 * A thin handle that forwards every call to the native player for soundId. dispose frees that
 * player, so the instance must not be used afterwards.
 */
public final class SoundInstance implements com.badlogic.gdx.b.a_2{
	private final SuperpoweredAudio audio;
	private final int soundId;

	public SoundInstance(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override 
	public final void a () {
		audio.playSound(soundId);
	}

	@Override
	public final void a(float volume){
		audio.setSoundVolume(soundId, volume);
	}

	@Override 
	public final void b () {
		audio.stopSound(soundId);
	}

	@Override
	public final void c(){
		audio.loopSound(soundId, true);
	}

	@Override
	public final float d () {
		return audio.getSoundVolume(soundId);
	}

	@Override
	public final void dispose(){
		audio.disposeSound(soundId);
	}

}
