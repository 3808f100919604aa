package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of SpinPopup. Singular and plural win icons, such as iWinCoin and iWinCoins, are distinct
 * constants with distinct text.
 */
public enum Scenes$SpinPopup implements TextProvider, TextGetter {
	aRoll("aRoll"),
	bClose("bClose"),
	bRun("bRun"),
	hLabel("hLabel"),
	iGemBtn("iGemBtn"),
	iRevive("iRevive"),
	iRoll("iRoll"),
	iWinBoost("iWinBoost"),
	iWinCoin("iWinCoin"),
	iWinCoins("iWinCoins"),
	iWinGems("iWinGems"),
	iWinJackpot("iWinJackpot"),
	iWinKey("iWinKey"),
	iWinKeys("iWinKeys"),
	iWinScore("iWinScore"),
	iWinTime("iWinTime"),
	lFree("lFree"),
	lPrice("lPrice"),
	;
	final String data;
	Scenes$SpinPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "SpinPopup";}
}
