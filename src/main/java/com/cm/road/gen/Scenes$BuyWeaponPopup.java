package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of BuyWeaponPopup; getText2 returns the text of the matching ScreenNames constant.
 */
public enum Scenes$BuyWeaponPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iBg("iBg"),
	iItem("iItem"),
	lDescription("lDescription"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	Scenes$BuyWeaponPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "BuyWeaponPopup";}
}
