/*
 * Shows a purchase offer for one weapon system of the selected car and buys it on confirmation.
 * setup() runs first: it fetches the player service, caches the labels, records the centre of the
 * item placeholder and adds a PairImage actor. setup(system) then fills name, description, cost
 * and texture, treating SideWeaponLevel as the side weapon and every other value as the turret.
 * Pressing bBuy hides the popup, buys the stored system if one was set, and clears it. A second
 * press before the next setup(system) therefore buys nothing.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.UiHelper;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.spine.race.PairImage;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DBuyWeaponPopup extends O2DPopup<Scenes.BuyWeaponPopup> implements SetupListener {

	public static final String TXT_TURRET_DESCRIPTION =
				"Automated weapon\n" +
				"mounted on\n" +
				"a 360-degree swivel";
	
	private PlayerApi playerApi;

	private CLabel lName;
	private CLabel lDescription;
	private CLabel lShortPrice;
	private Vector2 imageCenterPosition;
	private PairImage image;
	private IconLabel imageLabel;
	private CarSaveStorage system;
	
	@Override
	public void call(Scenes.BuyWeaponPopup popup) {
		super.call(popup);

		switch (popup) {
		case bBuy:
			hide();
			if (system != null) {
				playerApi.buyUpgrade(system);
			}
			system = null;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setup() {
		playerApi = GameApplication.getService(PlayerApi.class);

		imageCenterPosition = new Vector2();
		
		lName = (CLabel) ActorLookup.findChild(this, Scenes.BuyWeaponPopup.lName.getText());
		lDescription = (CLabel) find(Scenes.BuyWeaponPopup.lDescription.getText());
		lShortPrice = (CLabel) find(Scenes.BuyWeaponPopup.lShortPrice.getText());
		
		Actor imageNode = find(Scenes.BuyWeaponPopup.iItem.getText());
		image = new PairImage();
		addActor(image);
		
		if (imageNode != null) {
			// Align value 1 is the centre in libGDX, so this stores the placeholder's centre;
			// without the node it stays at (0,0).
			imageCenterPosition.set(imageNode.getX(1), imageNode.getY(1));
		}
		
		imageLabel = new IconLabel();
	}

	public void setup(CarSaveStorage system) {
		this.system = system;
		
		// The selected car is read from the save on every call, and it must be a PlayerCar or the
		// cast throws.
		PlayerCar car = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		
		String name;
		String description;
		String price;
		TextureAssetDescriptor carImage;
		boolean isSideWeapon;
		
		// A null system throws NullPointerException here, as Java does when switching on a null
		// enum.
		switch (system) {
		case SideWeaponLevel:
			name = "SIDE WEAPON";
			description = "Twin cannons designed to\ndestroy adjacent enemies";
			
			// The price text is the prefix token followed by the formatted amount of the side
			// weapon cost.
			price = "{$$} " + UiHelper.formatNumber(playerApi.getSideWeaponCost().amount.get());
			
			carImage = car.getSideWeaponTexture(false);
			
			isSideWeapon = true;
			break;
		default:
			name = "TURRET";
			description = TXT_TURRET_DESCRIPTION;
			
			price = "{$$} " + UiHelper.formatNumber(playerApi.getCenterTurretCost().amount.get());
			
			carImage = car.getTurretTexture(false);
			
			isSideWeapon = false;
			break;
		}
		
		UiHelper.setLabelText(lName, name);
		UiHelper.setLabelText(lDescription, description);
		UiHelper.setLabelText(lShortPrice, price);
		
		// Runs after the price text is set, so the icon label is laid out against the final
		// string.
		if (lShortPrice != null && imageLabel != null) {
			lShortPrice.setVisible(true);
			imageLabel.layoutIconLabel(lShortPrice);
		}
		
		if (image != null) {
			// Without a texture the image is only hidden and keeps whatever it showed before.
			image.setVisible(carImage != null);
			if (carImage != null) {
				image.setImage(carImage);
				// Only the side weapon keeps a shadow; for the turret it is hidden.
				image.setShadowHidden(!isSideWeapon);
				
				// A centred origin makes the scale below pivot on the middle, and position align 1
				// puts the image centre on the stored placeholder centre.
				image.setOrigin(image.getWidth() * 0.5f, image.getHeight() * 0.5f);
				image.setPosition(imageCenterPosition.x, imageCenterPosition.y, 1);
				// The scale is the inverse of NORMALIZED_SCALE: a value of 2 gives 0.5.
				image.setScale(1f / ScreenHelper.NORMALIZED_SCALE);
			}
		}
	}
}
