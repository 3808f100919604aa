package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of StartGameComponent. Its hStar is unnumbered and separate from the hStar1 to hStar5 tags
 * of DailyPopup and PauseScreen.
 */
public enum Scenes$StartGameComponent implements TextProvider, TextGetter {
	bScore("bScore"),
	bScorePrice("bScorePrice"),
	bShopKeysScreen("bShopKeysScreen"),
	bShopMoneyScreen("bShopMoneyScreen"),
	bShopPremScreen("bShopPremScreen"),
	bSpeed("bSpeed"),
	bStart("bStart"),
	bTimer("bTimer"),
	bTimerPrice("bTimerPrice"),
	cPrice("cPrice"),
	hDone("hDone"),
	hStar("hStar"),
	iBg("iBg"),
	iKeyInfo("iKeyInfo"),
	iMoneyInfo("iMoneyInfo"),
	iPremInfo("iPremInfo"),
	iStart("iStart"),
	lFree("lFree"),
	lShortKeyInfo("lShortKeyInfo"),
	lShortMoneyInfo("lShortMoneyInfo"),
	lShortPremInfo("lShortPremInfo"),
	;
	final String data;
	Scenes$StartGameComponent (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "StartGameComponent";}
}
