package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of LoadingScreen; lLoading is its only tag and appears nowhere else.
 */
public enum Scenes$LoadingScreen implements TextProvider, TextGetter {
	lLoading("lLoading"),
	;
	final String data;
	Scenes$LoadingScreen (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "LoadingScreen";}
}
