package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of SaveMePopup; anim and container are the only lowercase tag names.
 */
public enum Scenes$SaveMePopup implements TextProvider, TextGetter {
	anim("anim"),
	bSkip("bSkip"),
	iGemBtn("iGemBtn"),
	lFree("lFree"),
	lPrice("lPrice"),
	lTimer("lTimer"),
	;
	final String data;
	Scenes$SaveMePopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "SaveMePopup";}
}
