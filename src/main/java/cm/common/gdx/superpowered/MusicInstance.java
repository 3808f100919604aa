/*
 * Adapts one native player, identified by soundId, to the libGDX Sound interface. Each instance
 * owns a single player, so the overloads that take a sound id ignore it and act on this.soundId.
 * play and loop return that same id.
 */
package cm.common.gdx.superpowered;

import com.badlogic.gdx.audio.Sound;

public final class MusicInstance implements Sound {
	final SuperpoweredAudio audio;
	public final int soundId;

	public MusicInstance(SuperpoweredAudio audio, int soundId) {
		this.audio = audio;
		this.soundId = soundId;
	}

	@Override 
	public final long play (float volume) {
		audio.playSound(soundId);
		audio.setSoundVolume(soundId, volume);
		SuperpoweredAudio.warmUp();
		audio.setSoundTempo(soundId, 1.01f);
		return soundId;
	}

	@Override 
	public final void stop () {
		audio.stopSound(soundId);
	}

	/**
	 * Unlike play, volume and tempo are set before the player is touched, and the call that
	 * follows is loopSound with true rather than playSound.
	 */
	@Override
	public final long loop (float volume) {
		audio.setSoundVolume(soundId, volume);
		audio.setSoundTempo(soundId, 1.01f);
		SuperpoweredAudio.warmUp();
		audio.loopSound(soundId, true);
		return soundId;
	}

	@Override
	public final void pause () {
		audio.pauseSound(soundId);
	}

	@Override
	public final void resume () {
		audio.resumeSound(soundId);
	}

	@Override
	public final void dispose(){
		audio.disposeSound(soundId);
	}

	@Override
	public final long play () {
		return play(1f);
	}

	@Override
	public final long play (float volume, float pitch, float pan) {
		return play(volume);
	}

	@Override
	public final long loop () {
		return loop(1f);
	}

	@Override
	public final long loop (float volume, float pitch, float pan) {
		return loop(volume);
	}

	@Override
	public final void stop (long soundId) {
		stop();
	}

	@Override
	public final void pause (long soundId) {
		pause();
	}

	@Override
	public final void resume (long soundId) {
		resume();
	}

	@Override
	public final void setLooping (long soundId, boolean looping) {
		audio.loopSound(this.soundId, looping);
	}

	@Override
	public final void setPitch (long soundId, float pitch) {
	}

	@Override
	public final void setVolume (long soundId, float volume) {
		audio.setSoundVolume(this.soundId, volume);
	}

	/**
	 * Pan is ignored; only the volume reaches the player.
	 */
	@Override
	public final void setPan (long soundId, float pan, float volume) {
		setVolume(soundId, volume);
	}

}
