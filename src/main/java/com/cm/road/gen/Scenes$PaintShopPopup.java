package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of PaintShopPopup; its six bSlot constants are distinct from MainScreen's bCoinSlot,
 * bGemSlot and bKeySlot families.
 */
public enum Scenes$PaintShopPopup implements TextProvider, TextGetter {
	aColorSelect("aColorSelect"),
	aHighlight("aHighlight"),
	bBuy("bBuy"),
	bClose("bClose"),
	bSlot1("bSlot1"),
	bSlot2("bSlot2"),
	bSlot3("bSlot3"),
	bSlot4("bSlot4"),
	bSlot5("bSlot5"),
	bSlot6("bSlot6"),
	hLabel("hLabel"),
	hShortCar("hShortCar"),
	iBg("iBg"),
	iPainted("iPainted"),
	iSelected("iSelected"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	Scenes$PaintShopPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "PaintShopPopup";}
}
