package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of ResultsScreen. bDoubleCoinPopup is a tag of this scene; the DoubleCoinPopup scene has
 * its own enum.
 */
public enum Scenes$ResultsScreen implements TextProvider, TextGetter {
	aProgress("aProgress"),
	bDoubleCoinPopup("bDoubleCoinPopup"),
	gMainScreen("gMainScreen"),
	hDoubleCoin("hDoubleCoin"),
	lBonus("lBonus"),
	lCoins("lCoins"),
	lDistance("lDistance"),
	lHighScore("lHighScore"),
	lHighScoreTxt("lHighScoreTxt"),
	lKillScore("lKillScore"),
	lLevel("lLevel"),
	lTotalScore("lTotalScore"),
	;
	final String data;
	Scenes$ResultsScreen (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "ResultsScreen";}
}
