/*
 * Reacts to screen changes by switching between menu and race music, disabling input on the race
 * screen, and setting the frame cap. The cap is 30 fps on every other screen and none on the race
 * screen. switchMusic does nothing when the soundOff system property is true.
 */
package com.cm.road.music;

import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.api.audio.FadeInStep;
import cm.common.gdx.api.audio.FadeOutStep;
import cm.common.gdx.api.input.InputProcessorStack;
import cm.common.gdx.api.screen.ScreenListener;
import cm.common.gdx.api.screen.ScreenRequest;
import cm.common.gdx.app.GameApplication;
import cm.common.util.array.ArrayUtils;

import com.cm.road.gen.Audio;
import com.cm.road.screen.ScenePauseScreen;
import com.cm.road.screen.SceneRaceScreen;
import com.cm.road.screen.SceneResultsScreen;

public final class MusicListener extends ScreenListener {

  AudioPlayer audioPlayer;

  /**
   * Screens on which the input processor stack is disabled.
   */
  Class<?>[] inputDisabledScreens = {SceneRaceScreen.class};

  Class<?>[] unlimitedFpsScreens = {SceneRaceScreen.class};

  {
    audioPlayer = GameApplication.getService(AudioPlayer.class);
  }

  private void switchMusic(String from, String to) {
    // Boolean.getBoolean reads a JVM system property, not a stored game setting.
    if (Boolean.getBoolean("soundOff")) {
      return;
    }
    // Nothing changes when from is already looping.
    if (from != null && audioPlayer.isLooping(from)) {
      return;
    }
    audioPlayer.addFader(to, new FadeOutStep());
    if (from != null) {
      audioPlayer.stopMusic(from);
      audioPlayer.addFader(from, new FadeInStep());
    }
  }

  @Override
  public final void handle(ScreenRequest request) {

    Class<?> nextScreen = request.toScreen;

    // Pause and results pass a null from, so only the fader on the race track is added and no
    // track is stopped.
    if (nextScreen == ScenePauseScreen.class) {
      switchMusic(null, Audio.Music.race.get());
    } else if (nextScreen == SceneResultsScreen.class) {
      switchMusic(null, Audio.Music.race.get());
    } else if (nextScreen == SceneRaceScreen.class) {
      switchMusic(Audio.Music.race.get(), Audio.Music.menu.get());
    } else {
      switchMusic(Audio.Music.menu.get(), Audio.Music.race.get());
    }

    // Input stays off whenever the race screen is the target.
    boolean enabled = !ArrayUtils.contains(nextScreen, inputDisabledScreens);
    InputProcessorStack inputProcessor = GameApplication.getService(InputProcessorStack.class);
    inputProcessor.setEnabled(enabled);

    // 0 means no frame rate limit
    enabled = !ArrayUtils.contains(nextScreen, unlimitedFpsScreens);
    GameApplication.setFps(enabled ? 30 : 0);
  }

}
