/*
 * Plays game sounds in response to race and screen notices and to button clicks. setup subscribes
 * to ScreenApi and RaceApi events and fetches the audio player. consumeNotice then turns player
 * and enemy hits and kills into hit sounds, the start-game event into the play-button sound, and
 * screen changes into starting or stopping the engine loop. Each screen that is shown gets
 * clickListener attached to its buttons, and the listener calls back into call to play the menu
 * click. Looping sounds go through playLoop and stopLoop, which share the playingSounds list.
 */
package com.cm.road.api;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Setupable;
import cm.common.gdx.api.audio.AudioPlayer;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.Notice.ICheck;
import cm.common.util.BiCallback;

import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.cm.road.gen.Audio.Sound;
import com.cm.road.gen.Scenes.AllTags;
import com.cm.road.model.common.objects.ObjectType;
import com.cm.road.screen.O2DSceneScreen;
import com.cm.road.screen.SceneRaceScreen;
import com.cm.road.spine.SpineActor;

import java.util.ArrayList;
import java.util.Arrays;

public class SoundApi extends BaseModule implements Setupable, BiCallback {

	/**
	 * Audio player obtained in setup; it stays null before setup or when the soundOff system
	 * property is true, and every play, loop and stop call then does nothing.
	 */
	private AudioPlayer soundApi;
	final CClickListener clickListener = O2DSceneScreen.getEnumConstantsClick(AllTags.values(), this);
	Object[] enemyPlayerPair = {ObjectType.Enemy, ObjectType.Player};
	Object[] playerEnemyPair = {ObjectType.Player, ObjectType.Enemy};
	
	/**
	 * Loops started through playLoop and not yet stopped; stopLoop only stops sounds listed here,
	 * so a loop started some other way on the player is left running.
	 */
	ArrayList<Sound> playingSounds = new ArrayList<>();
	
	public final void playEventSound(SpineActor boom)
	{
		if (boom.getName() == "boomsmall") play(Sound.explosion_small);
		else if (boom.getName() == "boombig") play(Sound.explosion_big);
		else if (boom.getName() == "bullet") play(Sound.bullet_hit);
		else if (boom.getName() == "misslealert" || boom.getName() == "minibossalert") play(Sound.alarm);
	}
	
	public final void play(Sound sound)
	{
		if (soundApi != null) soundApi.playSound(sound);
	}
	
	public final void stopLoop(Sound sound)
	{
		if (soundApi == null) return;
		if (playingSounds.contains(sound))
		{
			soundApi.stopSound(sound);
			playingSounds.remove(sound);
		}
	}
	
	public final void playLoop(Sound sound)
	{
		if (soundApi == null) return;
		// Skips the sound when it is already tracked or already playing, so repeated race-screen
		// notices never stack a second engine loop.
		if (!playingSounds.contains(sound) && !soundApi.isPlaying(sound.get()))
		{
			playingSounds.add(sound);
			soundApi.loopSound(sound);
		}
	}

	@Override
	public void call(Object source, Object arg) {
		final AllTags tag = (AllTags) arg;
		// Only tags whose names match "b" or "g" under O2DSceneScreen.isNameMatch play the click
		// sound; other tagged buttons stay silent.
		if (O2DSceneScreen.isNameMatch("b", tag.name()) || O2DSceneScreen.isNameMatch("g", tag.name())) {
			play(Sound.menu_click_default);
		}
	}
	
	@Override
	public void consumeNotice(Notice notice) {
		if (notice.matchesId(RaceApi.objectKilledEvent)) {
			// Args 2 and 3 hold the two object types involved; they must be an enemy and the
			// player in either order, so an enemy killing an enemy makes no sound.
			final Object[] args = new Object[] {notice.getArg(2), notice.getArg(3)};
			if (Arrays.equals(args, enemyPlayerPair) || Arrays.equals(args, playerEnemyPair)) {
				play(Sound.car_hit_fatal);
			}
		}
		if (notice.matchesId(RaceApi.objectHpChangeEvent)) {
			Object[] args = new Object[] {notice.getArg(2), notice.getArg(3)};
			if (Arrays.equals(args, enemyPlayerPair) || Arrays.equals(args, playerEnemyPair)) {
				play(Sound.car_hit_normal);
			}
		}
		if (notice.matchesIdArgCheck(RaceApi.objectKilledEvent, ObjectType.Player, ICheck.EQUALS, 2)) {
			stopLoop(Sound.car_engine_loop);
		}
		// Showing any screen other than the race screen stops the engine loop; with the next
		// check, this keeps the loop running only while an unfinished race is on screen.
		if (notice.matchesIdArgCheck(ScreenApi.screenShownEvent, SceneRaceScreen.class, ICheck.NOT_EQUALS, 0)) {
			stopLoop(Sound.car_engine_loop);
		}
		if (notice.matchesIdArg(ScreenApi.screenShownEvent, SceneRaceScreen.class) && 
			!GameApplication.getService(RaceApi.class).isRaceEnded()) {
			playLoop(Sound.car_engine_loop);
		}
		if(notice.matchesId(RaceApi.startGameEvent))
		{
			play(Sound.button_play);
		}
		if (notice.matchesId(ScreenApi.screenShownEvent)) {
			// The listener is attached again on every screen shown, so the buttons of whichever
			// screen is now current react to clicks.
			O2DSceneScreen.setupButtonsClick(GameApplication.getService(ScreenApi.class).getCurrentScreen().getRoot(), clickListener);
		}
	}

	@Override
	public void setup() {
		consumeEventsFor(
				ScreenApi.class, 
				RaceApi.class);
		soundApi = GameApplication.getService(AudioPlayer.class);
		// Boolean.getBoolean reads a JVM system property, so running with -DsoundOff=true silences
		// all audio from this module.
		if (Boolean.getBoolean("soundOff")) soundApi = null;
	}

}
