package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of PauseScreen. It shares the five hStar/hStarBg pairs with DailyPopup and the three
 * bShop...Screen buttons with StartGameComponent, so a rename there must be mirrored here.
 */
public enum Scenes$PauseScreen implements TextProvider, TextGetter {
	aMissionGoal1("aMissionGoal1"),
	aMissionGoal2("aMissionGoal2"),
	aMissionGoal3("aMissionGoal3"),
	aProgress("aProgress"),
	bLockDaily("bLockDaily"),
	bLockMission("bLockMission"),
	bShopKeysScreen("bShopKeysScreen"),
	bShopMoneyScreen("bShopMoneyScreen"),
	bShopPremScreen("bShopPremScreen"),
	gBack("gBack"),
	gResultsScreen("gResultsScreen"),
	hBgComplete("hBgComplete"),
	hComplete("hComplete"),
	hSettings("hSettings"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	hStar4("hStar4"),
	hStar5("hStar5"),
	hStarBg1("hStarBg1"),
	hStarBg2("hStarBg2"),
	hStarBg3("hStarBg3"),
	hStarBg4("hStarBg4"),
	hStarBg5("hStarBg5"),
	iBg("iBg"),
	iKeyInfo("iKeyInfo"),
	iMoneyInfo("iMoneyInfo"),
	iPremInfo("iPremInfo"),
	lMissionName("lMissionName"),
	lShortKeyInfo("lShortKeyInfo"),
	lShortMoneyInfo("lShortMoneyInfo"),
	lShortPremInfo("lShortPremInfo"),
	lText("lText"),
	;
	final String data;
	Scenes$PauseScreen (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "PauseScreen";}
}
