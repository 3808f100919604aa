/*
 * Offers one car either for purchase or for selection, depending on whether the player already
 * owns it. setup() runs first: it fetches the player service, caches the shop and garage icons and
 * labels, and records the car placeholder's centre. It also inserts a PlayerCarActor after that
 * placeholder. setup(car) switches icons, title and price text between shop and garage modes and
 * places the car preview. Pressing bBuy hides the popup, then makes an owned car the selected one
 * or buys an unowned one, and clears the stored car.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.UiHelper;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.link.PlayerCarActor;
import com.cm.road.gen.Scenes;
import com.cm.road.screen.O2DSceneScreen;

@KeepClass
public class O2DCarSelectPopup extends O2DPopup<Scenes.CarSelectPopup> implements SetupListener {

	private static final String TITLE_SHOP = "BUY CAR";
	private static final String TITLE_GARAGE = "SELECT CAR";
	
	private static final String BUTTON_SELECT = "SELECT";
	
	private PlayerApi playerApi;

	private CLabel lName;
	private CLabel lShortPrice;
	private PlayerCarActor playerCarUi;
	
	private Actor iGarageIcon;
	private Actor iShopIcon;
	
	private Vector2 carPosition;
	private PlayerCar selectedCar;

	private IconLabel imageLabel;

	@Override
	public void call(Scenes.CarSelectPopup popup) {
		super.call(popup);

		switch (popup) {
		case bBuy:
			hide();
			if (selectedCar != null) {
				// Ownership is checked when the button is pressed, not when the popup was set up.
				if (selectedCar.isPurchased()) {
					PlayerSave.PlayerSelectedCar.put(selectedCar);
				} else {
					playerApi.buyCar(selectedCar);
				}
			}
			selectedCar = null;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void hide() {
		super.hide();
		// Clears the preview on every hide, including the one from bBuy; playerCarUi is created in
		// setup(), so that must run before any hide.
		playerCarUi.setCar(null, false);
	}
	
	@Override
	public void setup() {
		playerApi = GameApplication.getService(PlayerApi.class);

		carPosition = new Vector2();
		
		iShopIcon = find(Scenes.CarSelectPopup.iShopIcon.getText());
		iGarageIcon = find(Scenes.CarSelectPopup.iGarageIcon.getText());
		
		lName = (CLabel) find(Scenes.CarSelectPopup.lName.getText());
		
		Actor placeHolder = find(Scenes.CarSelectPopup.hShortCar.getText());
		if (placeHolder != null) {
			// Align value 1 takes the placeholder centre; without a placeholder the car is placed
			// at (0,0).
			carPosition.set(placeHolder.getX(1), placeHolder.getY(1));
		}
		
		lShortPrice = (CLabel) find(Scenes.CarSelectPopup.lShortPrice.getText());
		
		imageLabel = new IconLabel();
		
		playerCarUi = new PlayerCarActor();
		// Added right after the placeholder in child order, so it is drawn above the placeholder.
		addActorAfter(placeHolder, playerCarUi);
	}
	
	public void setup(PlayerCar selectedCar) {
		this.selectedCar = selectedCar;
		
		// isSelected is the purchased flag: owned cars get the garage icon, garage title and
		// select text, unowned ones the shop icon, shop title and price.
		boolean isSelected = selectedCar.isPurchased();

		iShopIcon.setVisible(!isSelected);
		iGarageIcon.setVisible(isSelected);
		
		String title = isSelected ? TITLE_GARAGE : TITLE_SHOP;
		String price = isSelected ? BUTTON_SELECT : "{$$} " + UiHelper.formatNumber(selectedCar.getPrice());
		
		O2DSceneScreen.setupCenterText.accept(lName, title);
		O2DSceneScreen.setupCenterText.accept(lShortPrice, price);
		
		lShortPrice.setVisible(true);
		imageLabel.layoutIconLabel(lShortPrice);
		
		playerCarUi.setCar(selectedCar, true);
		// Origin is set after setCar, so it uses the preview's size for this car; the scale is 0.8
		// divided by NORMALIZED_SCALE, e.g. 0.4 when that is 2.
		playerCarUi.setOrigin(playerCarUi.getWidth() * 0.5f, playerCarUi.getHeight() * 0.5f);
		playerCarUi.setScale(0.8f / ScreenHelper.NORMALIZED_SCALE);
		playerCarUi.setPosition(carPosition.x, carPosition.y, 1);
	}
}
