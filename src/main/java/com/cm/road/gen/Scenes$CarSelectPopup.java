package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of CarSelectPopup; iGarageIcon appears only here, while iShopIcon is also in ShopPopup.
 */
public enum Scenes$CarSelectPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	hShortCar("hShortCar"),
	iBg("iBg"),
	iGarageIcon("iGarageIcon"),
	iShopIcon("iShopIcon"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	Scenes$CarSelectPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "CarSelectPopup";}
}
