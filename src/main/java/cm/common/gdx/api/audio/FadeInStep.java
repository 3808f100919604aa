/*
 * Raises active music by 0.1 per second of delta, e.g. progress 0.3 with delta 0.5 becomes 0.35,
 * and finishes at exactly 1 or when the track is inactive.
 */
package cm.common.gdx.api.audio;

/**
 * Fade-in step.
 */
public final class FadeInStep implements FadeStep {

	@Override
	public final boolean fade(String name, float time, AudioPlayer player) {
		boolean continueFading = false;
		if (player.isLooping(name)) {
			float step = time * 0.1f;
			float volume = player.getMusicProgress(name) + step;
			if (volume > 1) {
				player.setMusicVolume(name, 1);
			} else {
				player.setMusicVolume(name, volume);
				continueFading = true;
			}
		}
		return continueFading;
	}
}
