package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of SkipMissionPopup; bSkip shares its name with MissionsPopup and SaveMePopup.
 */
public enum Scenes$SkipMissionPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	bSkip("bSkip"),
	hLabel("hLabel"),
	lPrice("lPrice"),
	;
	final String data;
	Scenes$SkipMissionPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "SkipMissionPopup";}
}
