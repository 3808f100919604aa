/*
 * Shows a message toast: showToast takes the message popup from the current screen, which must be
 * an O2DSceneScreen, and shows it with the given id and the toast sound.
 */
package com.cm.road.api;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Initializable;

import com.cm.road.gen.Audio;
import com.cm.road.popup.O2DToastPopup;
import com.cm.road.screen.O2DSceneScreen;

public class ToastApi extends BaseModule implements Initializable {

	ScreenApi screenApi;

	@Override
	public void setup() {
		screenApi = GameApplication.getService(ScreenApi.class);
	}
	
	/**
	 * setup must run first so that screenApi is set.
	 */
	public final void showToast(String id) {
		O2DToastPopup messagePopup = ((O2DSceneScreen) screenApi.getCurrentScreen()).getMessagePopup();
		screenApi.loadAndShowPopup(id, messagePopup, Audio.Sound.toast);
	}

}
