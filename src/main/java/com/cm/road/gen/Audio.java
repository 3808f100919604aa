/*
 * Describes the music tracks and sound effects as loadable assets; each constant builds its file
 * name once and passes its length to a SoundTrimParameter on every param call.
 */
package com.cm.road.gen;

import cm.common.gdx.api.assets.AssetDescriptor;

public interface Audio
{
	public static enum Music implements AssetDescriptor
	{
		menu("music/menu", 13600000),
		race("music/race", 12471431);

		final String name;
		final int length;

		Music(String name, int length)
		{
			// Boolean.getBoolean reads the system property spAudioEnabled, which counts as true
			// only for the text true in any letter case. The extension is fixed when the enum
			// class initialises, so changing the property later has no effect.
			this.name = name + (Boolean.getBoolean("spAudioEnabled") ? ".aac" : ".ogg");
			this.length = length;
		}

		@Override public final String get() {return name;}
		@Override public final com.badlogic.gdx.assets.loaders.SoundTrimParameter param() {return new com.badlogic.gdx.assets.loaders.SoundTrimParameter(length);}
		@Override public final Class type() {return com.badlogic.gdx.audio.Music.class;}
	}

	public static enum Sound implements AssetDescriptor
	{
		alarm("sounds/alarm", 60952),
		bullet_hit("sounds/bullet_hit", 78600),
		button_play("sounds/button_play", 341526),
		car_engine_loop("sounds/car_engine_loop", 2080018),
		car_hit_fatal("sounds/car_hit_fatal", 412498),
		car_hit_normal("sounds/car_hit_normal", 111444),
		car_shoot_loop("sounds/car_shoot_loop", 60417),
		explosion_big("sounds/explosion_big", 162498),
		explosion_small("sounds/explosion_small", 63485),
		menu_car_change("sounds/menu_car_change", 102739),
		menu_change_screen("sounds/menu_change_screen", 43834),
		menu_click_default("sounds/menu_click_default", 23129),
		new_high_score("sounds/new_high_score", 342866),
		score_count_loop("sounds/score_count_loop", 41664),
		toast("sounds/toast", 16358);

		final String name;
		final int length;

		Sound(String name, int length)
		{
			this.name = name + (Boolean.getBoolean("spAudioEnabled") ? ".aac" : ".ogg");
			this.length = length;
		}

		@Override public final String get() {return name;}
		/**
		 * Returns a new parameter object on each call, built from the length given with the
		 * constant.
		 */
		@Override public final com.badlogic.gdx.assets.loaders.SoundTrimParameter param() {return new com.badlogic.gdx.assets.loaders.SoundTrimParameter(length);}
		@Override public final Class type() {return com.badlogic.gdx.audio.Sound.class;}
	}
};
