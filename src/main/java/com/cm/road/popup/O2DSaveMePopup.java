/*
 * Resurrection offer popup with a five-second countdown. Each time it opens, refresh(int) looks up
 * and caches its labels, shows either a free-resurrection count or the gem price, resets the timer
 * and animation, and records the gem balance. act() counts the timer down every frame and redraws
 * the label. The caller polls isFinished(), which hides the popup once the timer passes -0.2,
 * unless a purchase is in progress. A player-data notice that changes the gem balance restarts the
 * countdown.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.api.helpers.AnimationActor;
import com.cm.road.gen.Scenes;
import com.cm.road.gen.SaveMePopupPaths;
import com.cm.road.gen.SaveMeAnimPaths;
import com.cm.road.gen.SaveMeSkipPaths;
import com.cm.road.screen.O2DSceneScreen;

@KeepClass
public class O2DSaveMePopup extends O2DPopup<Scenes.SaveMePopup> {

	/** The Constant TIME_OF_LIFE. */
	private static final float TIME_OF_LIFE = 5f;


	private CLabel price;
	private CLabel timer;
	private CLabel free;
	private CImage gem;
	private int resurrectionPrice;
	private int freeResurections;
	private float timerOfLife;

	private boolean waitForShop;

	/** The gems count. */
	private int gemsCount;

	public O2DSaveMePopup() {
		// The back button cannot close this popup.
		backButtonDisabled = true;
	}

	/** {@inheritDoc} */
	@Override
	public void act(float delta) {
		super.act(delta);
		timerOfLife -= delta;
		O2DSceneScreen.setupCenterText.accept(timer, getCountdownAsString());
	}

	private String getCountdownAsString() {
		// Whole seconds are rounded up. With 4.3 s left, (int)5.3 gives 00:05. At 0 it still reads
		// 00:01, and it shows 00:00 only once the timer goes negative.
		return "00:0" + ((int) (timerOfLife + 1));
	}

	private void refreshTimer() {
		timerOfLife = TIME_OF_LIFE;
		AnimationActor aa = (AnimationActor) find(SaveMeAnimPaths.getPaths());
		if(aa != null)
			aa.stateTime = 0f;
	}

	/** {@inheritDoc} */
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if(notice.matchesId(PlayerApi.PLAYER_DATA_UPDATE_EVENT)) {
			final int newGems = PlayerSave.PlayerGems.getInt();
			// Only a change in the gem balance restarts the full five seconds; other player-data
			// updates leave the timer running.
			if(gemsCount != newGems) {
				refreshTimer();
				gemsCount = newGems;
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void call(Scenes.SaveMePopup id) {
		super.call(id);
		switch(id) {
		case bSkip:
			// This is set before hide() so isFinished() won't report expiry while resurrecting.
			// refresh() and resetWaiting() clear it.
			waitForShop = true;
			hide();
			GameApplication.getService(PlayerApi.class)
			.resurrect(resurrectionPrice);
			break;
		}
	}

	/**
	 * Refreshes all popup components.
	 *
	 * @param resurrectPrice the resurrection price
	 */
	public void refresh(int resurrectPrice) {
		freeResurections = PlayerSave.FreeResurrect.getInt();
		// Each label is looked up on the first refresh and cached. lFree is found by name(), while
		// the others use getText() or generated paths.
		if(free == null)
			free = (CLabel) find(Scenes.SaveMePopup.lFree.name());
		if(free != null) {
			free.setVisible(freeResurections > 0);
			O2DSceneScreen.setupCenterText.accept(free, freeResurections + "x FREE");
		}

		if(gem == null)
			gem = (CImage) find(Scenes.SaveMePopup.iGemBtn.getText());
		if(gem != null)
			gem.setVisible(freeResurections == 0);

		// This price is shown on the price label and later passed to resurrect() when bSkip is
		// pressed.
		resurrectionPrice = resurrectPrice;

		refreshTimer();
		if(price == null)
			price = (CLabel) find(SaveMeSkipPaths.lPrice);

		if(price != null) {
			price.setVisible(freeResurections == 0);
			O2DSceneScreen.setupCenterText.accept(price, resurrectionPrice);
		}
		
		if(timer == null)
			timer = (CLabel) find(SaveMePopupPaths.lTimer);
		
		if(timer != null)
			O2DSceneScreen.setupCenterText.accept(timer, getCountdownAsString());

		updateGlobalComponents();
		// This stores the gem balance at open, which consumeNotice compares against later.
		gemsCount = PlayerSave.PlayerGems.getInt();
		waitForShop = false;
	}

	/**
	 * Hides the popup once the countdown has run out,
	 * unless the player is waiting for the shop.
	 *
	 * @return true, if is finished
	 */
	public boolean isFinished() {
		// The -0.2 margin keeps 00:00 on screen for about 0.2 s before the popup hides.
		if(waitForShop == false && timerOfLife < -0.2f) {
			hide();
			return true;
		}
		return false;
	}

	/**
	 * Checks if is waiting for shop.
	 *
	 * @return true, if is waiting for shop
	 */
	public boolean isWaitingForShop() {
		return waitForShop;
	}

	public void resetWaiting() {
		waitForShop = false;
	}
}
