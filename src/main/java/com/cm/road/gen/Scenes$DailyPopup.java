package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of DailyPopup. The numbered families hComplete, hStar, hStarBg and lDay each run from 1 to
 * 5, one constant per index.
 */
public enum Scenes$DailyPopup implements TextProvider, TextGetter {
	bClose("bClose"),
	hComplete1("hComplete1"),
	hComplete2("hComplete2"),
	hComplete3("hComplete3"),
	hComplete4("hComplete4"),
	hComplete5("hComplete5"),
	hLabel("hLabel"),
	hStar1("hStar1"),
	hStar2("hStar2"),
	hStar3("hStar3"),
	hStar4("hStar4"),
	hStar5("hStar5"),
	hStarBg1("hStarBg1"),
	hStarBg2("hStarBg2"),
	hStarBg3("hStarBg3"),
	hStarBg4("hStarBg4"),
	hStarBg5("hStarBg5"),
	iBg("iBg"),
	lDay1("lDay1"),
	lDay2("lDay2"),
	lDay3("lDay3"),
	lDay4("lDay4"),
	lDay5("lDay5"),
	lName("lName"),
	lNext("lNext"),
	lStatus("lStatus"),
	;
	final String data;
	Scenes$DailyPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "DailyPopup";}
}
