/*
 * Lowers active music by 0.3 per second of delta, e.g. progress 0.5 with delta 1 becomes 0.2,
 * unloading the track once below 0.
 */
package cm.common.gdx.api.audio;

/**
 * Fade-out step.
 */
public final class FadeOutStep implements FadeStep {

	@Override
	public final boolean fade(String name, float time, AudioPlayer player) {
		boolean continueFading = false;
		if (player.isLooping(name)) {
			float step = time * 0.3f;
			float volume = player.getMusicProgress(name) - step;
			if (volume < 0) {
				player.unloadSound(name);
			} else {
				player.setMusicVolume(name, volume);
				continueFading = true;
			}
		}
		return continueFading;
	}
}
