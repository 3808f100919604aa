package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of PickupPopup; lAdditionalDescription appears in no other scene enum besides AllTags.
 */
public enum Scenes$PickupPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iBg("iBg"),
	iItem("iItem"),
	lAdditionalDescription("lAdditionalDescription"),
	lDescription("lDescription"),
	lLevel("lLevel"),
	lName("lName"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	Scenes$PickupPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "PickupPopup";}
}
