/*
 * Fills a popup that offers the next level of one car system, and buys that level when the buy
 * button is pressed. The no-argument setup() must run first: it resolves the labels and the two
 * icon groups, inserts four PairImage actors after the icon placeholders, and records where those
 * placeholders are centered. setup(system) then stores the chosen system, shows the matching
 * icons, and picks the name, description, price and textures. It lays out the current and upgraded
 * images and locks the close button during tutorial step 11. call(bBuy) hides the popup and buys
 * the stored system, then clears it.
 */
package com.cm.road.popup;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.utils.Align;
import com.cm.road.UiHelper;
import com.cm.road.api.FtueApi;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.CarsStorage;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.api.helpers.PulseAnimator;
import com.cm.road.spine.race.PairImage;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DCarUpgradePopup extends O2DPopup<Scenes.CarUpgradePopup> implements SetupListener {
	public static final String TXT_SIDE_WEAPON = "SIDE WEAPON";
	public static final String TXT_TURRET = "TURRET";
	private static final String TXT_ARMOR = "ARMOR";
	private static final String TXT_MAIN_WEAPON = "MAIN WEAPON";

	public static final String TXT_SIDE_WEAPON_DESCRIPTION = "Twin cannons designed to\ndestroy adjacent enemies";
	public static final String TXT_TURRET_DESCRIPTION = "Automated weapon mounted on\na 360-degree swivel";
	/**
	 * Shown in place of the turret description when the car's turret slot is a magnet (see
	 * setup(system)).
	 */
	public static final String TXT_MAGNET_DESCRIPTION = "Electromagnets designed to\ncollect coins and powerups";
	private static final String TXT_ARMOR_DESCRIPTION = "Spikes and plates to reduce\nincoming damage";
	private static final String TXT_MAIN_WEAPON_DESCRIPTION = "Forward-firing cannons that are\nupgradable for more damage";

	private CLabel lName;
	private CLabel lDescription;
	private CLabel lLevel;
	private CLabel lNewLevel;
	private CLabel lShortPrice;

	private Actor iTurret;
	private Actor iSideWeapon;
	private Actor iArmor;
	private Actor iMainWeapon;

	private Actor iNewTurret;
	private Actor iNewSideWeapon;
	private Actor iNewArmor;
	private Actor iNewMainWeapon;

	/**
	 * Upgrade slot chosen by setup(system); call(bBuy) buys it only while it is non-null and then
	 * resets it to null.
	 */
	private CarsStorage.CarSaveStorage system;

	private PlayerApi playerApi;

	/**
	 * image and contour show the current level; newImage and newContour show the next level. The
	 * contours are only made visible for armor.
	 */
	private PairImage image;
	private PairImage contour;
	private PairImage newImage;
	private PairImage newContour;
	private IconLabel imageLabel;

	/**
	 * Centers of the iItem and iNewItem placeholders, captured in setup(). size is the smaller
	 * side of iItem and caps the magnet image size. All stay 0 if a placeholder is missing.
	 */
	private float centerX;
	private float centerY;
	private float newCenterX;
	private float newCenterY;
	private float size;

	@Override
	public void call(Scenes.CarUpgradePopup element) {
		super.call(element);

		switch (element) {
			case bBuy: // Buy
				FtueApi api = GameApplication.getService(FtueApi.class);
				// tutorial step that pulses the buy button
				if (api.isStep(11)) {
					// Stops the pulse that setup(system) started on this same button during step
					// 11.
					Actor step = find(Scenes.CarUpgradePopup.bBuy.getText());
					PulseAnimator.stop(step);
				}
				hide();
				if (system != null) {
					playerApi.buyUpgrade(system);
				}
				// Cleared even when already null, so a later buy without a new setup(system) call
				// purchases nothing.
				system = null;
				break;
		}
	}

	@Override
	public void setup() {
		// setup(system) dereferences the icon fields and PairImages assigned here, so this must
		// run before it.
		playerApi = GameApplication.getService(PlayerApi.class);

		lName = (CLabel) find(Scenes.CarUpgradePopup.lName.getText());
		lDescription = (CLabel) find(Scenes.CarUpgradePopup.lDescription.getText());
		lLevel = (CLabel) find(Scenes.CarUpgradePopup.lLevel.getText());
		lNewLevel = (CLabel) find(Scenes.CarUpgradePopup.lNewLevel.getText());
		lShortPrice = (CLabel) find(Scenes.CarUpgradePopup.lShortPrice.getText());

		// icon
		Actor icon = find(Scenes.CarUpgradePopup.iItem.getText());
		Group icons = (Group) find(Scenes.CarUpgradePopup.aIcon.getText());
		// The current-level and upgraded groups reuse the same child names, so each lookup is
		// scoped to its own group.
		iTurret = ActorLookup.findChild(icons, Scenes.CarUpgradePopup.iTurret.getText());
		iSideWeapon = ActorLookup.findChild(icons, Scenes.CarUpgradePopup.iSideWeapon.getText());
		iMainWeapon = ActorLookup.findChild(icons, Scenes.CarUpgradePopup.iMainWeapon.getText());
		iArmor = ActorLookup.findChild(icons, Scenes.CarUpgradePopup.iArmor.getText());

		// upgraded icon
		Actor newIcon = find(Scenes.CarUpgradePopup.iNewItem.getText());
		Group newIcons = (Group) find(Scenes.CarUpgradePopup.aNewIcon.getText());
		iNewTurret = ActorLookup.findChild(newIcons, Scenes.CarUpgradePopup.iTurret.getText());
		iNewSideWeapon = ActorLookup.findChild(newIcons, Scenes.CarUpgradePopup.iSideWeapon.getText());
		iNewMainWeapon = ActorLookup.findChild(newIcons, Scenes.CarUpgradePopup.iMainWeapon.getText());
		iNewArmor = ActorLookup.findChild(newIcons, Scenes.CarUpgradePopup.iArmor.getText());

		imageLabel = new IconLabel();

		// image
		contour = new PairImage();
		// Each pair is inserted right after its placeholder, contour first and then image, so the
		// image draws over the contour.
		addActorAfter(icon, contour);
		image = new PairImage();
		addActorAfter(contour, image);

		// New image
		newContour = new PairImage();
		addActorAfter(newIcon, newContour);
		newImage = new PairImage();
		addActorAfter(newContour, newImage);

		// Without these guards a missing placeholder would throw; instead the centers and size
		// keep their previous values, 0 by default.
		if (icon != null) {
			centerX = icon.getX(Align.center);
			centerY = icon.getY(Align.center);
			size = Math.min(icon.getWidth(), icon.getHeight());
		}
		if (newIcon != null) {
			newCenterX = newIcon.getX(Align.center);
			newCenterY = newIcon.getY(Align.center);
		}
	}

	public void setup(CarsStorage.CarSaveStorage system) {
		this.system = system;

		// Works on the car currently selected in the save data, not on any car passed in.
		PlayerApi.PlayerCar car = (PlayerApi.PlayerCar) PlayerApi.PlayerSave.PlayerSelectedCar.get();

		// Exactly one icon in each group is visible, the one matching the system; the same rule is
		// applied to the upgraded group below.
		iTurret.setVisible(system == CarsStorage.CarSaveStorage.CenterTurretLevel);
		iSideWeapon.setVisible(system == CarsStorage.CarSaveStorage.SideWeaponLevel);
		iArmor.setVisible(system == CarsStorage.CarSaveStorage.ArmorLevel);
		iMainWeapon.setVisible(system == CarsStorage.CarSaveStorage.MainWeaponLevel);

		iNewTurret.setVisible(system == CarsStorage.CarSaveStorage.CenterTurretLevel);
		iNewSideWeapon.setVisible(system == CarsStorage.CarSaveStorage.SideWeaponLevel);
		iNewArmor.setVisible(system == CarsStorage.CarSaveStorage.ArmorLevel);
		iNewMainWeapon.setVisible(system == CarsStorage.CarSaveStorage.MainWeaponLevel);

		// Current level of this system on the car; the labels show it and the next one, e.g. 3
		// gives "Level 3" and "Level 4".
		int level = system.getInt(car);

		boolean showShadow = false;
		boolean magnet = false;
		// Both images are rotated -90 degrees by default; only the magnet case sets 0.
		float rotation = -90;
		TextureAssetDescriptor img;
		TextureAssetDescriptor newImg;
		String name;
		String description;
		String price;

		// Hidden up front because only the armor case turns the contours back on, so contours left
		// from an earlier armor setup do not linger.
		contour.setVisible(false);
		newContour.setVisible(false);

		switch (system) {
			case CenterTurretLevel:
				// The turret slot is a magnet for cars whose ordinal leaves remainder 1 when
				// divided by 5, e.g. ordinals 1, 6 and 11. Both images then use the same
				// magnet-area texture.
				magnet = car.ordinal() % 5 == 1;
				name = TXT_TURRET;
				description = magnet ? TXT_MAGNET_DESCRIPTION : TXT_TURRET_DESCRIPTION;
				price = "{$} " + UiHelper.formatNumber(playerApi.getUpgradePrice(system));
				img = magnet ? car.getMagnetAreaTexture() : car.getTurretBulletTexture(false);
				newImg = magnet ? car.getMagnetAreaTexture() : car.getTurretBulletTexture(true);
				if (magnet) rotation = 0;
				showShadow = false;
				break;
			case ArmorLevel:
				name = TXT_ARMOR;
				description = TXT_ARMOR_DESCRIPTION;
				price = "{$} " + UiHelper.formatNumber(playerApi.getUpgradePrice(system));
				img = car.getArmorTexture(false);
				newImg = car.getArmorTexture(true);
				// A shadow is shown only when the armor texture is missing or narrower than 80 px,
				// e.g. width 64 shows it and width 80 hides it. Every other case keeps it false.
				showShadow = !(img != null && img.getWidth() >= 80);

				// The empty-armor contour gets half scale, divided by NORMALIZED_SCALE, and is
				// centered on the recorded point. Its origin is set at its middle so the rotation
				// turns it in place. The upgraded contour below repeats this at the new center.
				contour.setImage(car.getEmptyArmorTexture());
				contour.setScale(0.5f / ScreenHelper.NORMALIZED_SCALE);
				contour.setPosition(centerX, centerY, Align.center);
				contour.setOrigin(contour.getWidth() * 0.5f, contour.getHeight() * 0.5f);
				contour.setRotation(rotation);
				contour.setVisible(true);

				newContour.setImage(car.getEmptyArmorTexture());
				newContour.setScale(0.5f / ScreenHelper.NORMALIZED_SCALE);
				newContour.setPosition(newCenterX, newCenterY, Align.center);
				newContour.setOrigin(newContour.getWidth() * 0.5f, newContour.getHeight() * 0.5f);
				newContour.setRotation(rotation);
				newContour.setVisible(true);

				break;
			case SideWeaponLevel:
				name = TXT_SIDE_WEAPON;
				description = TXT_SIDE_WEAPON_DESCRIPTION;
				price = "{$} " + UiHelper.formatNumber(playerApi.getUpgradePrice(system));
				img = car.getSideWeaponBulletTexture(false);
				newImg = car.getSideWeaponBulletTexture(true);
				break;
			// Catches every value not handled above, not only MainWeaponLevel.
			default: // MainWeaponLevel
				name = TXT_MAIN_WEAPON;
				description = TXT_MAIN_WEAPON_DESCRIPTION;
				price = "{$} " + UiHelper.formatNumber(playerApi.getUpgradePrice(system));
				img = car.getMainWeaponBulletTexture(false);
				newImg = car.getMainWeaponBulletTexture(true);
				break;
		}

		UiHelper.setLabelText(lName, name);
		UiHelper.setLabelText(lDescription, description);
		UiHelper.setLabelText(lLevel, "Level " + level);
		UiHelper.setLabelText(lNewLevel, "Level " + (level + 1));
		UiHelper.setLabelText(lShortPrice, price);
		// The price label is laid out as an icon label only after its text has been set.
		if (lShortPrice != null && imageLabel != null) {
			lShortPrice.setVisible(true);
			imageLabel.layoutIconLabel(lShortPrice);
		}

		// Hidden when there is no texture. A magnet is sized to min(0.7 × size, texture height) ×
		// coefficient at scale 1; e.g. size 200 and height 180 give 140 × coefficient. Other
		// images keep their size and use scale 0.5 for armor or 1 otherwise, divided by
		// NORMALIZED_SCALE. Position comes before origin so the origin uses the final width.
		if (image != null) {
			image.setVisible(img != null);
			if (img != null) {
				image.setImage(img);
				image.setShadowHidden(!showShadow);
				if (magnet) {
					float scale = car.getMagnetAreaSizeCoefficient(false);
					float _size = Math.min(size * 0.7f, img.getHeight());
					image.setSize(_size * scale, _size * scale);
					image.setScale(1);
				} else {
					float _scale = system == CarsStorage.CarSaveStorage.ArmorLevel ? 0.5f : 1;
					image.setScale(_scale / ScreenHelper.NORMALIZED_SCALE);
				}
				image.setPosition(centerX, centerY, Align.center);
				image.setOrigin(image.getWidth() * 0.5f, image.getHeight() * 0.5f);
				image.setRotation(rotation);
			}
		}

		// Upgraded image
		if (newImage != null) {
			// Same layout as the current image, but with the upgraded texture, the upgraded magnet
			// coefficient and the new center.
			newImage.setVisible(newImg != null);
			if (newImg != null) {
				newImage.setImage(newImg);
				newImage.setShadowHidden(!showShadow);
				if (magnet) {
					float coefficient = car.getMagnetAreaSizeCoefficient(true);
					float _size = Math.min(size * 0.7f, newImg.getHeight());
					newImage.setSize(_size * coefficient, _size * coefficient);
					newImage.setScale(1);
				} else {
					float _scale = (system == CarsStorage.CarSaveStorage.ArmorLevel ? 0.5f : 1);
					newImage.setScale(_scale / ScreenHelper.NORMALIZED_SCALE);
				}
				newImage.setPosition(newCenterX, newCenterY, Align.center);
				newImage.setOrigin(newImage.getWidth() * 0.5f, newImage.getHeight() * 0.5f);
				newImage.setRotation(rotation);
			}
		}

		// During step 11 the back button and the close button are disabled and the buy button
		// pulses, so buying is the only way out. The else branch restores both, because these
		// settings persist between calls.
		Actor close = find(Scenes.CarUpgradePopup.bClose.getText());
		FtueApi api = GameApplication.getService(FtueApi.class);
		if (api.isStep(11)) {
			this.backButtonDisabled = true;
			close.setTouchable(Touchable.disabled);
			Actor step = find(Scenes.CarUpgradePopup.bBuy.getText());
			PulseAnimator.start(step);
		} else {
			this.backButtonDisabled = false;
			close.setTouchable(Touchable.enabled);
		}
	}
}
