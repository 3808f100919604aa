package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of TutorialPopup; its lMessage text matches that of ErrorPopup and ToastPopup.
 */
public enum Scenes$TutorialPopup implements TextProvider, TextGetter {
	aMessage("aMessage"),
	iBallon("iBallon"),
	iGirl("iGirl"),
	lMessage("lMessage"),
	;
	final String data;
	Scenes$TutorialPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "TutorialPopup";}
}
