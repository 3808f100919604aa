package cm.common.gdx.api.audio;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.app.BaseService;
import cm.common.gdx.app.ScreenListener;
import app.common.util.impl.ArrayMap;

import com.badlogic.gdx.a.h;
import com.badlogic.gdx.a.j;
import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.c;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.am;

import java.util.Iterator;

/**
 * Audio player implementation.
 */
public class AudioPlayerImpl extends BaseService implements ScreenListener, AudioPlayer, h {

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
	public final void a(String name, Class<?> type, boolean newAsset) {
		if (type == c.class) {
			releaseSound(name);
		} else if (type == a_2.class) {
			assert assets.isLoaded(name) : "Music with specified name must be loaded";
			activeMusic.c(name, false);
			a_2 music = assets.getAsset(name, a_2.class);
			music.b();
		}
	}

	@Override
	public final float getMusicProgress(String name) {
		assert assets.isLoaded(name) : "Music with specified name must be loaded";
		a_2 music = assets.getAsset(name, a_2.class);
		return music.d() / state.musicVolume;
	}

	@Override
	public final boolean isLooping(String name) {
		assert !activeMusic.a(name, false) || activeMusic.a(name, true) : "Instance Of violation";
		boolean contains = activeMusic.a(name, true);
		return contains;
	}

	@Override
	public final boolean isPlaying(String name) {
		return loopIds.containsKey(name);
	}

	@Override
	public void pause() {
		am<String, j> soundGroup = assets.getAssetManager().a(c.class);
		if (soundGroup != null) {
			Iterator iterator = soundGroup.d();
			while (iterator.hasNext()) {
				((c) ((j) iterator.next()).a).b();
			}
		}
	}

	@Override
	public final void playSound(AssetDescriptor descriptor) {
		String name = descriptor.get();
		if (state.soundVolume != 0) {
			c snd = assets.getAsset(name, c.class);
			snd.a(1 * state.soundVolume);
		}
	}

	@Override
	public final void preload(String name) {
		assets.getAsset(name, c.class);
	}

	@Override
	public void render(float delta) {
		if (faders.size != 0) {
			for (int index = faders.size - 1; index >= 0; index--) {
				if (faders.values[index].fade(faders.keys[index], delta, this) == false) {
					faders.removeAt(index);
				}
			}
		}
	}

	@Override
	public void resume() {
		if (suspended == false) {
			resumeAll();
		}
	}

	@Override
	public final void resumeAll() {
		if (state.paused == false) {
			am<String, j> soundGroup = assets.getAssetManager().a(c.class);
			if (soundGroup != null) {
				Iterator iterator = soundGroup.d();
				while (iterator.hasNext()) {
					((c) ((j) iterator.next()).a).c();
				}
			}
		}
	}

	@Override
	public final void setMusicVolume(String name, float volume) {
		assert assets.isLoaded(name) : "Music with specified name must be loaded";
		a_2 music = assets.getAsset(name, a_2.class);
		music.a(state.musicVolume * volume);
	}

	@Override
	public final void setSuspended(boolean value) {
		this.suspended = value;
	}

	@Override
	public final void stopMusic(String name) {
		if (state.musicVolume != 0) {
			a_2 music = assets.getAsset(name, a_2.class);
			music.c();
			float level = state.musicVolume * 0.0f;
			music.a(level);
			music.a();
			if (activeMusic.a(name, false) == false) {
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
		long id = -1;
		if (state.soundVolume != 0) {
			c snd = assets.getAsset(name, c.class);
			id = snd.b(1 * state.soundVolume);
			int index = loopIds.indexOf(name);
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

	private void releaseSound(String name) {
		assert assets.isLoaded(name) : "Sound with specified name must be loaded";
		loopIds.removeByKey(name);
		c snd = assets.getAsset(name, c.class);
		snd.a();
	}
}
