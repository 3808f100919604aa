package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of DoubleCoinPopup: three tags, all shared with other popups.
 */
public enum Scenes$DoubleCoinPopup implements TextProvider, TextGetter {
	bBuy("bBuy"),
	bClose("bClose"),
	hLabel("hLabel"),
	;
	final String data;
	Scenes$DoubleCoinPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "DoubleCoinPopup";}
}
