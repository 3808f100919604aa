package com.cm.road.gen;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;

/**
 * Tags of MissionsPopup. Goals come in three numbered aMissionGoal/hMissionGoal pairs; PauseScreen
 * repeats only the aMissionGoal ones.
 */
public enum Scenes$MissionsPopup implements TextProvider, TextGetter {
	aMissionGoal1("aMissionGoal1"),
	aMissionGoal2("aMissionGoal2"),
	aMissionGoal3("aMissionGoal3"),
	aProgress("aProgress"),
	bClose("bClose"),
	bSkip("bSkip"),
	hBgComplete("hBgComplete"),
	hComplete("hComplete"),
	hLabel("hLabel"),
	hMissionGoal1("hMissionGoal1"),
	hMissionGoal2("hMissionGoal2"),
	hMissionGoal3("hMissionGoal3"),
	iBg("iBg"),
	lMissionName("lMissionName"),
	lMissionReward("lMissionReward"),
	lName("lName"),
	lText("lText"),
	;
	final String data;
	Scenes$MissionsPopup (String data){this.data=data;}
	public final String getText (){return data;}
	public final String getText2 (){return "MissionsPopup";}
}
