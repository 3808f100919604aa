package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of RaceScreen; gPauseScreen is a plain tag string, distinct from the ScreenNames text
 * PauseScreen.
 */
public enum Scenes$RaceScreen implements TextProvider, TextGetter {
	aHealth("aHealth"),
	aMoney("aMoney"),
	gPauseScreen("gPauseScreen"),
	hPauseBg("hPauseBg"),
	hShortClickZone("hShortClickZone"),
	lEnemyName("lEnemyName"),
	lMyName("lMyName"),
	lShortEnemyScore("lShortEnemyScore"),
	lShortMoney("lShortMoney"),
	lShortMyScore("lShortMyScore"),
	;
	final String data;
	Scenes$RaceScreen (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "RaceScreen";}
}
