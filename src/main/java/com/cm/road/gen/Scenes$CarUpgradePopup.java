package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of CarUpgradePopup. aIcon/aNewIcon, iItem/iNewItem and lLevel/lNewLevel form plain and New
 * pairs within this one scene.
 */
public enum Scenes$CarUpgradePopup implements TextProvider, TextGetter {
	aIcon("aIcon"),
	aNewIcon("aNewIcon"),
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	iArmor("iArmor"),
	iBg("iBg"),
	iItem("iItem"),
	iMainWeapon("iMainWeapon"),
	iNewItem("iNewItem"),
	iSideWeapon("iSideWeapon"),
	iTurret("iTurret"),
	lDescription("lDescription"),
	lLevel("lLevel"),
	lName("lName"),
	lNewLevel("lNewLevel"),
	lShortPrice("lShortPrice"),
	;
	final String data;
	Scenes$CarUpgradePopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "CarUpgradePopup";}
}
