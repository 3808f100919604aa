package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of ToastPopup; same single lMessage tag as ErrorPopup, told apart by getText2.
 */
public enum Scenes$ToastPopup implements TextProvider, TextGetter {
	lMessage("lMessage"),
	;
	final String data;
	Scenes$ToastPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "ToastPopup";}
}
