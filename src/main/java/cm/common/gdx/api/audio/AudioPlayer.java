package cm.common.gdx.api.audio;

import cm.common.gdx.api.assets.AssetDescriptor;

/**
 * Audio player.
 */
public interface AudioPlayer {

	/**
	 * Add fader.
	 * 
	 * @param name
	 *            Audio asset name
	 * @param step
	 *            Fade step
	 */
	void addFader(String name, FadeStep step);

	/**
	 * Get music progress.
	 * 
	 * @param name
	 *            Audio asset name
	 * @return Normalized progress in range {@code 0..1}
	 */
	float getMusicProgress(String name);

	/**
	 * Checks if music is looping.
	 * 
	 * @param name
	 *            Audio asset name
	 * @return {@code true} if looping otherwise {@code false}
	 */
	boolean isLooping(String name);

	/**
	 * Checks if sound or music is being played.
	 * 
	 * @param name
	 *            Audio asset name
	 * @return {@code true} if playing otherwise {@code false}
	 */
	boolean isPlaying(String name);

	/**
	 * Loads and starts looping an audio descriptor.
	 * 
	 * @param descriptor
	 *            Audio descriptor.
	 * @return The id of the sound instance, or -1 if the sound volume is zero.
	 */
	long loopSound(AssetDescriptor descriptor);

	/**
	 * Plays an audio descriptor.
	 * 
	 * @param descriptor
	 *            Audio descriptor
	 */
	void playSound(AssetDescriptor descriptor);

	/**
	 * Preloads sound, if not already loaded.
	 * 
	 * @param descriptorName
	 *            Audio descriptor name
	 */
	void preload(String descriptorName);

	/**
	 * Resume all playback
	 */
	void resumeAll();

	/**
	 * Sets the music volume multiplier for an audio descriptor.
	 * 
	 * @param name
	 *            Audio asset name
	 * @param volume
	 *            The volume multiplier.
	 */
	void setMusicVolume(String name, float volume);

	/**
	 * Sets whether the application was suspended.
	 * 
	 * @param value
	 *            Suspended flag
	 */
	void setSuspended(boolean value);

	/**
	 * Stops the music and starts it again at zero volume.
	 */
	void stopMusic(String name);

	/**
	 * Stops playing an audio descriptor.
	 * 
	 * @param descriptor
	 *            Audio descriptor
	 */
	void stopSound(AssetDescriptor descriptor);

	/**
	 * Unload sound/music.
	 * 
	 * @param name
	 *            Sound/music alias name
	 */
	void unloadSound(String name);
}
