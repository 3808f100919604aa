/*
 * Popup whose buy button purchases the double-coins bonus through PlayerApi. The API is fetched
 * once in the constructor, and other elements get only the base handling.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.util.reflect.KeepClass;

import com.cm.road.api.PlayerApi;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DDoubleCoinPopup extends O2DPopup<Scenes.DoubleCoinPopup> {
	private PlayerApi playerApi;

	public O2DDoubleCoinPopup() {
		super();
		playerApi = GameApplication.getService(PlayerApi.class);
	}

	@Override
	public void call(Scenes.DoubleCoinPopup element) {
		super.call(element);

		switch (element) {
			case bBuy: // Buy
				playerApi.buyBonus(PlayerApi.PlayerSave.BonusDoubleCoinsLevel);
				break;
		}
	}
}
