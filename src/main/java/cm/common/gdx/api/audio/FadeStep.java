package cm.common.gdx.api.audio;

/**
 * Fade step.
 */
public interface FadeStep {

	/**
	 * Fade music with specified alias name.
	 * 
	 * @param name
	 *            Audio asset name
	 * @param time
	 *            Delta time in seconds
	 * @param player
	 *            Player
	 * @return {@code false}, if fade operation was completed and can be skipped on further calls
	 */
	boolean fade(String name, float time, AudioPlayer player);
}
