package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of ShopPopup; getText2 matches the text of ScreenNames.ShopPopup.
 */
public enum Scenes$ShopPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iBg("iBg"),
	iItem("iItem"),
	iShopIcon("iShopIcon"),
	lDescription("lDescription"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	Scenes$ShopPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "ShopPopup";}
}
