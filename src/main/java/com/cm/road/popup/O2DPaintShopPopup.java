/*
 * Paint-shop popup that previews a car in one of six colours and buys the chosen colour. setup()
 * must run first: it finds the six slot highlights, the price label and the car anchor, and adds
 * the car actor. setup(PlayerCar) then places a car and selects its saved colour index. In call(),
 * the slot buttons change the selection and redraw through highlight(), which swaps the body
 * texture, shows one highlight and prices the change. bBuy hides the popup and buys only when the
 * selection differs from the saved index.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.UiHelper;
import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.ShopApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.link.PlayerCarActor;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DPaintShopPopup extends O2DPopup<Scenes.PaintShopPopup> implements SetupListener {

	private static final int AMOUNT_OF_COLORS = 6;

	private CLabel lShortPrice;
	private Actor [] aHighlights;
	private PlayerCarActor playerCarUi;
	private Vector2 carCenter;

	private ShopApi shopApi;

	private IconLabel imageLabel;

	/**
	 * Selected colour index, 0 to 5, matching the slot whose highlight is visible.
	 */
	private int currentHighlight;

	/** {@inheritDoc} */
	@Override
	public void setup() {
		shopApi = GameApplication.getService(ShopApi.class);
		carCenter = new Vector2();
		aHighlights = new Actor[AMOUNT_OF_COLORS];
		for(int i = 0; i < AMOUNT_OF_COLORS; ++i) {
			// Slot groups are named bSlot1 to bSlot6, so index i maps to name i+1. A missing group
			// leaves its highlight null, and highlight() skips it.
			Group g = (Group) find("bSlot" + (i+1));
			if(g != null)
				aHighlights[i] = ActorLookup.findChild(g, Scenes.PaintShopPopup.aHighlight.getText());
		}
		lShortPrice = (CLabel) find(Scenes.PaintShopPopup.lShortPrice.getText());

		Actor h = find(Scenes.PaintShopPopup.hShortCar.getText());
		if(h != null) {
			// 1 = centre alignment
			carCenter.set(h.getX(1), h.getY(1));
		}
		playerCarUi = new PlayerCarActor();
		addActor(playerCarUi);


		imageLabel = new IconLabel();
	}

	public void setup(PlayerCar car) {
		playerCarUi.setCar(car, true);
		playerCarUi.setOrigin(playerCarUi.getWidth() * 0.5f, playerCarUi.getHeight() * 0.5f);
		playerCarUi.setPosition(carCenter.x, carCenter.y, 1);
		playerCarUi.setScale(0.8f / ScreenHelper.NORMALIZED_SCALE);

		currentHighlight = car.getInt(CarSaveStorage.CarColorIndex);

		highlight();
	}

	/** {@inheritDoc} */
	@Override
	public void call(Scenes.PaintShopPopup id) {
		super.call(id);
		final int index;
		switch(id) {
		case bSlot1:
			index = 0;
			break;
		case bSlot2:
			index = 1;
			break;
		case bSlot3:
			index = 2;
			break;
		case bSlot4:
			index = 3;
			break;
		case bSlot5:
			index = 4;
			break;
		case bSlot6:
			index = 5;
			break;
		case bBuy:
			// The car is read before hide(), because hide() passes null to setCar.
			PlayerCar car = playerCarUi.car;
			hide();
			if(car == null) return;
			if(currentHighlight != car.getInt(CarSaveStorage.CarColorIndex))
				shopApi.buyCarColor(currentHighlight, car);
			return;
		default:
			return;
		}
		// Pressing the slot that is already selected skips the redraw.
		if(index != currentHighlight) {
			currentHighlight = index;
			highlight();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void hide() {
		super.hide();
		playerCarUi.setCar(null, false);
	}

	private void highlight() {
		int shortPrice = 0;
		PlayerCarActor ui = playerCarUi;

		// ui.car is used here before the null check below, so setup(PlayerCar) must have given the
		// actor a car.
		ui.bodyImage.setImage(ui.car.getBodyTexture(
				currentHighlight));
		if(aHighlights != null)
			for(int i = 0; i < AMOUNT_OF_COLORS; ++i) {
				if(aHighlights[i] == null) continue;
				aHighlights[i].setVisible(i == currentHighlight);
			}

		PlayerCar car = ui.car;
		if(car != null) {
			// The price stays 0 when the saved colour is selected. For example, picking slot 3 on
			// a car saved with index 2 shows the paint price, and going back to slot 3's neighbour
			// at index 2 shows 0.
			if(currentHighlight != car.getInt(CarSaveStorage.CarColorIndex))
				shortPrice = ShopApi.getCarPaintPrice(car);
			UiHelper.setLabelText(lShortPrice, "{$$} " + UiHelper.formatNumber(shortPrice));
			lShortPrice.setVisible(true);

			imageLabel.layoutIconLabel(lShortPrice);
		}
	}
}
