package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of LeaderboardScrollComponent; lLevel and lPrice reuse names that other scenes also
 * declare.
 */
public enum Scenes$LeaderboardScrollComponent implements TextProvider, TextGetter {
	container("container"),
	lLevel("lLevel"),
	lPrice("lPrice"),
	pCommon1("pCommon1"),
	pCommon2("pCommon2"),
	pCommon3("pCommon3"),
	pYou("pYou"),
	;
	final String data;
	Scenes$LeaderboardScrollComponent (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "LeaderboardScrollComponent";}
}
