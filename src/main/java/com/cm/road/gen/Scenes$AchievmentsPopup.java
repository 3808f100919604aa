package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of AchievmentsPopup. getText gives the tag, getText2 the owning scene's name.
 */
public enum Scenes$AchievmentsPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	hAchievmentsComponent("hAchievmentsComponent"),
	hLabel("hLabel"),
	iBg("iBg"),
	lName("lName"),
	;
	final String data;
	Scenes$AchievmentsPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "AchievmentsPopup";}
}
