/*
 * Plays sounds and music from assets obtained through AssetApi, scaled by the volumes in its
 * ChannelState. Looping sound ids are kept by name in loopIds, started music names in activeMusic,
 * and per-name fade steps in faders, which render advances each frame. As an AssetApi load
 * listener it stops a sound or pauses a music track whenever that asset is reported loaded,
 * dropping its tracked entry. The suspended flag, set on focus changes, decides whether resume
 * restarts sounds.
 */
package cm.common.gdx.api.audio;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.ScreenListener;
import app.common.util.impl.ArrayMap;

import com.badlogic.gdx.assets.AssetLoadListener;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

/**
 * Audio player implementation.
 */
public class AudioPlayerImpl extends BaseModule implements ScreenListener, AudioPlayer, AssetLoadListener {

	AssetApi assets;

	/**
	 * Fade-in/fade-out music alias names.
	 */
	ArrayMap<String, FadeStep> faders;

	/**
	 * Active music.
	 */
	Array<String> activeMusic;

	/**
	 * Looping sounds.
	 */
	ArrayMap<String, Long> loopIds;

	ChannelState state;
	boolean suspended;

	public AudioPlayerImpl(AssetApi assets) {
		this.assets = assets;
		// Registering here means loads done through assets, including those triggered by the
		// getAsset calls below, reach onAssetLoaded.
		this.assets.addLoadListener(this);
		loopIds = new ArrayMap<String, Long>(String.class, Long.class, false, 16);
		faders = new ArrayMap<String, FadeStep>(String.class, FadeStep.class, false, 3);
		activeMusic = new Array<>(false, 4, String.class);
		state = new ChannelState(this);
	}

	@Override
	public final void addFader(String name, FadeStep step) {
		faders.put(name, step);
	}

	@Override
	public final void onAssetLoaded(String name, Class<?> type, boolean newAsset) {
		// Types are compared exactly, so only assets reported as Sound or Music are handled; a
		// music track is removed from activeMusic and paused.
		if (type == Sound.class) {
			releaseSound(name);
		} else if (type == Music.class) {
			assert assets.isLoaded(name) : "Music with specified name must be loaded";
			activeMusic.removeValue(name, false);
			Music music = assets.getAsset(name, Music.class);
			music.pause();
		}
	}

	@Override
	public final float getMusicProgress(String name) {
		assert assets.isLoaded(name) : "Music with specified name must be loaded";
		Music music = assets.getAsset(name, Music.class);
		// Progress is the track volume divided by the channel music volume, the inverse of
		// setMusicVolume: with musicVolume 0.5 and track volume 0.25 it returns 0.5.
		return music.getVolume() / state.musicVolume;
	}

	@Override
	public final boolean isLooping(String name) {
		// The assert checks that a name found by equals is also present by identity; the result
		// uses identity, so an equal but different String instance gives false.
		assert !activeMusic.contains(name, false) || activeMusic.contains(name, true) : "Instance Of violation";
		boolean contains = activeMusic.contains(name, true);
		return contains;
	}

	@Override
	public final boolean isPlaying(String name) {
		// Only names started with loopSound and not since released count; one-shot sounds from
		// playSound are never tracked.
		return loopIds.containsKey(name);
	}

	@Override
	public void pause() {
		// Pauses every Sound the asset manager holds; music is not touched here.
		Array<Sound> soundGroup = assets.getAssetManager().getAll(Sound.class, new Array<Sound>());
		if (soundGroup != null) {
			Iterator iterator = soundGroup.iterator();
			while (iterator.hasNext()) {
				((Sound) iterator.next()).pause();
			}
		}
	}

	@Override
	public final void playSound(AssetDescriptor descriptor) {
		String name = descriptor.get();
		if (state.soundVolume != 0) {
			Sound snd = assets.getAsset(name, Sound.class);
			// Nothing plays when soundVolume is zero; otherwise the sound plays at the channel
			// volume.
			snd.play(1 * state.soundVolume);
		}
	}

	@Override
	public final void preload(String name) {
		assets.getAsset(name, Sound.class);
	}

	@Override
	public void render(float delta) {
		if (faders.size != 0) {
			// Walks from the end so an entry moved into a removed slot has already been handled
			// this frame; a step that returns false is removed.
			for (int index = faders.size - 1; index >= 0; index--) {
				if (faders.values[index].fade(faders.keys[index], delta, this) == false) {
					faders.removeAt(index);
				}
			}
		}
	}

	@Override
	public void resume() {
		// Sounds resume only while the player is not marked suspended.
		if (suspended == false) {
			resumeAll();
		}
	}

	@Override
	public final void resumeAll() {
		// Nothing resumes while the channel state is paused.
		if (state.paused == false) {
			Array<Sound> soundGroup = assets.getAssetManager().getAll(Sound.class, new Array<Sound>());
			if (soundGroup != null) {
				Iterator iterator = soundGroup.iterator();
				while (iterator.hasNext()) {
					((Sound) iterator.next()).resume();
				}
			}
		}
	}

	@Override
	public final void setMusicVolume(String name, float volume) {
		assert assets.isLoaded(name) : "Music with specified name must be loaded";
		Music music = assets.getAsset(name, Music.class);
		// The multiplier applies on top of the channel volume: 0.8 with musicVolume 0.5 sets the
		// track to 0.4.
		music.setVolume(state.musicVolume * volume);
	}

	@Override
	public final void setSuspended(boolean value) {
		this.suspended = value;
	}

	@Override
	public final void stopMusic(String name) {
		// Nothing happens when music is muted; otherwise the track restarts at volume 0 and is
		// recorded once in activeMusic, where a fade-in step can raise it.
		if (state.musicVolume != 0) {
			Music music = assets.getAsset(name, Music.class);
			music.stop();
			float level = state.musicVolume * 0.0f;
			music.setVolume(level);
			music.play();
			if (activeMusic.contains(name, false) == false) {
				activeMusic.add(name);
			}
		}
	}

	@Override
	public final void stopSound(AssetDescriptor descriptor) {
		releaseSound(descriptor.get());
	}

	@Override
	public final long loopSound(AssetDescriptor descriptor) {
		String name = descriptor.get();
		// Stays -1 when the sound channel is muted and no loop starts.
		long id = -1;
		if (state.soundVolume != 0) {
			Sound snd = assets.getAsset(name, Sound.class);
			id = snd.loop(1 * state.soundVolume);
			int index = loopIds.indexOf(name);
			// Looping the same name again replaces the stored id, so only the newest stream id is
			// kept.
			if (index == -1) {
				loopIds.put(name, id);
			} else {
				assert false : "Old looping sound stream id will be overlapped with new one!";
				loopIds.values[index] = id;
			}
		}
		return id;
	}

	@Override
	public final void unloadSound(String name) {
		assets.unload(name);
	}

	/**
	 * Drops the loop id first, then stops every playing instance of the sound, since stop is
	 * called without an id.
	 */
	private void releaseSound(String name) {
		assert assets.isLoaded(name) : "Sound with specified name must be loaded";
		loopIds.removeByKey(name);
		Sound snd = assets.getAsset(name, Sound.class);
		snd.stop();
	}
}
