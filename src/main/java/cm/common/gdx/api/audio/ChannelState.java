package cm.common.gdx.api.audio;

/**
 * Channel state: volume for sound and music.
 */
public final class ChannelState {

	public ChannelState(AudioPlayerImpl base) {
		this.player = base;
		this.soundVolume = 1;
		this.musicVolume = 1;
		this.paused = false;
	}

	float soundVolume;
	float musicVolume;
	boolean paused;

	final AudioPlayerImpl player;
}
