package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of AchievmentsScrollComponent, listed by name with case ignored.
 */
public enum Scenes$AchievmentsScrollComponent implements TextProvider, TextGetter {
	aProgress("aProgress"),
	container("container"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	iGem("iGem"),
	iProgressBg("iProgressBg"),
	lDescription("lDescription"),
	lPrice("lPrice"),
	lRewardHeader("lRewardHeader"),
	lShortFooter("lShortFooter"),
	lShortHeader("lShortHeader"),
	pCollector("pCollector"),
	pDriver("pDriver"),
	pDriving("pDriving"),
	pFilm("pFilm"),
	pGlobetrotter("pGlobetrotter"),
	pWarrior("pWarrior"),
	;
	final String data;
	Scenes$AchievmentsScrollComponent (String data){this.data=data;}
	public final String getText (){return data;}
	/**
	 * Equals this component's ScreenNames text, so the two must be renamed together.
	 */
	public final String getText2 (){return "AchievmentsScrollComponent";}
}
