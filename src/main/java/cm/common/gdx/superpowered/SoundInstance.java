/*
 * Adapts one native player to the libGDX Music interface. Play, volume, looping and dispose calls
 * are forwarded to SuperpoweredAudio by soundId. Position, completion and the playing and looping
 * queries are not passed on.
 */
package cm.common.gdx.superpowered;

import com.badlogic.gdx.audio.Music;

public final class SoundInstance implements Music {
	private final SuperpoweredAudio audio;
	/**
	 * Native player handle returned by SuperpoweredAudio.loadSound.
	 */
	private final int soundId;

	public SoundInstance(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override 
	public final void play () {
		audio.playSound(soundId);
	}

	@Override
	public final void setVolume(float volume){
		audio.setSoundVolume(soundId, volume);
	}

	@Override 
	public final void pause () {
		audio.stopSound(soundId);
	}

	@Override
	public final void stop(){
		audio.loopSound(soundId, true);
	}

	@Override
	public final float getVolume () {
		return audio.getSoundVolume(soundId);
	}

	@Override
	public final void dispose(){
		audio.disposeSound(soundId);
	}

	@Override
	public final boolean isPlaying () {
		return false;
	}

	@Override
	public final void setLooping (boolean isLooping) {
		audio.loopSound(soundId, isLooping);
	}

	@Override
	public final boolean isLooping () {
		return false;
	}

	@Override
	public final void setPan (float pan, float volume) {
		setVolume(volume);
	}

	@Override
	public final void setPosition (float position) {
	}

	@Override
	public final float getPosition () {
		return 0;
	}

	@Override
	public final void setOnCompletionListener (OnCompletionListener listener) {
	}

}
