package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of LevelUpPopup; both bOk and bClose are listed, and bOk appears in no other scene.
 */
public enum Scenes$LevelUpPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	bOk("bOk"),
	hLabel("hLabel"),
	hNewLevel("hNewLevel"),
	hUnlocked1("hUnlocked1"),
	hUnlocked2("hUnlocked2"),
	lBonus("lBonus"),
	lReward("lReward"),
	;
	final String data;
	Scenes$LevelUpPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "LevelUpPopup";}
}
