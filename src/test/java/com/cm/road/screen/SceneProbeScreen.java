package com.cm.road.screen;

import cm.common.gdx.api.screen.BaseScreen;

/** The screen that SceneClickTest's gProbeScreen actor opens: records whether the clicked screen's call came first. */
public class SceneProbeScreen extends BaseScreen {
	static Boolean handledAtShow;

	@Override
	public void show() {
		super.show();
		handledAtShow = SceneClickTest.ClickScreen.handled;
	}
}
