package com.cm.road.popup;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.ToastGroupPaths;
import com.cm.road.screen.O2DSceneScreen;

public class O2DToastPopup extends O2DPopup<Scenes.ToastPopup> {
	CLabel messageLabel = null;

	@Override
	public void setMessage(String message) {
		if (messageLabel == null) {
			messageLabel = (CLabel) find(ToastGroupPaths.lMessage);
		}
		O2DSceneScreen.setupCenterText.accept(messageLabel, message);
	}
}
