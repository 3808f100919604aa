package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of MenuHudComponent. Its iKeysInfo and lShortKeysInfo use the plural spelling, unlike
 * iKeyInfo and lShortKeyInfo in PauseScreen and StartGameComponent.
 */
public enum Scenes$MenuHudComponent implements TextProvider, TextGetter {
	aGarageWithArrow("aGarageWithArrow"),
	aResourcesInfo("aResourcesInfo"),
	bGems("bGems"),
	bGold("bGold"),
	bKeys("bKeys"),
	hLabelGarage("hLabelGarage"),
	hLabelRace("hLabelRace"),
	hLabelRating("hLabelRating"),
	hLabelShop("hLabelShop"),
	hTimer("hTimer"),
	hUpgradeAvailable("hUpgradeAvailable"),
	iGarage("iGarage"),
	iGemsInfo("iGemsInfo"),
	iGoldInfo("iGoldInfo"),
	iKeysInfo("iKeysInfo"),
	iLeftArr("iLeftArr"),
	iRace("iRace"),
	iRating("iRating"),
	iRightArr("iRightArr"),
	iScreenIndicator("iScreenIndicator"),
	iShop("iShop"),
	iSplit1("iSplit1"),
	iSplit2("iSplit2"),
	iSplit3("iSplit3"),
	lShortGemsInfo("lShortGemsInfo"),
	lShortGoldInfo("lShortGoldInfo"),
	lShortKeysInfo("lShortKeysInfo"),
	lTimer("lTimer"),
	;
	final String data;
	Scenes$MenuHudComponent (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "MenuHudComponent";}
}
