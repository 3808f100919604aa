package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of ErrorPopup; its only tag, lMessage, is also used by ToastPopup.
 */
public enum Scenes$ErrorPopup implements TextProvider, TextGetter {
	lMessage("lMessage"),
	;
	final String data;
	Scenes$ErrorPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "ErrorPopup";}
}
