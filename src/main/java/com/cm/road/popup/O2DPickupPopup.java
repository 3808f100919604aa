/*
 * Popup that describes one bonus pickup and buys it. The constructor fetches the translation and
 * player services. setup() looks up the labels and the item image, then inserts a second image
 * after iItem. setup(PlayerSave) must then be called with a bonus entry: it picks a text-key stem,
 * an icon and a currency tag for that bonus, builds translation keys from them, and fills in the
 * name, descriptions, level and price. bBuy hides the popup and passes the bonus stored by that
 * last call to buyBonus.
 */
package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.cm.road.UiHelper;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.TranslationApi;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.gen.Region;
import com.cm.road.gen.Scenes;

@KeepClass
public class O2DPickupPopup extends O2DPopup<Scenes.PickupPopup> implements SetupListener {

	/**
	 * These are translation key suffixes. Keys take the form TXT_ + stem + suffix, e.g.
	 * TXT_MAGNET_N for the magnet's name.
	 */
	private static final String ADDITIONAL_DESCRIPTION = "_AD";
	private static final String DESCRIPTION = "_D";
	private static final String NAME = "_N";
	private static final String TXT = "TXT_";

	private static final float UPPER_IMAGE_SCALE_COEFFICIENT = 0.8f;

	private static final String txtMagnet = "MAGNET";
	private static final String txtScore = "SCORE";
	private static final String txtBoost = "BOOST";
	private static final String txtDshot = "DSHOT";
	private static final String txtRepair = "REPAIR";
	private static final String txtDCoin = "DCOIN";

	private CLabel lName;
	private CLabel lLevel;
	private CLabel lDescription;
	private CLabel lAdditionalDescription;
	private CLabel lShortPrice;
	private CImage iItem;
	private CImage iItemUpper;

	private PlayerApi playerApi;
	private TranslationApi translationApi;

	/**
	 * Holds the bonus chosen in setup(PlayerSave), which call() later buys. It is null until that
	 * method runs.
	 */
	private PlayerSave boost;

	private IconLabel imageLabel;

	public O2DPickupPopup() {
		translationApi = GameApplication.getService(TranslationApi.class);
		playerApi = GameApplication.getService(PlayerApi.class);
	}

	/** {@inheritDoc} */
	@Override
	public void setup() {
		lName = (CLabel) find(Scenes.PickupPopup.lName.getText());
		lLevel = (CLabel) find(Scenes.PickupPopup.lLevel.getText());
		lDescription = (CLabel) find(Scenes.PickupPopup.lDescription.getText());
		lAdditionalDescription = (CLabel) find(Scenes.PickupPopup.lAdditionalDescription.getText());
		lShortPrice = (CLabel) find(Scenes.PickupPopup.lShortPrice.getText());
		iItem = (CImage) find(Scenes.PickupPopup.iItem.getText());

		imageLabel = new IconLabel();

		iItemUpper = new CImage();
		// Adding it after iItem puts it later in the group's children, so it draws on top of
		// iItem.
		addActorAfter(iItem, iItemUpper);
	}

	public void setup(PlayerSave boost) {
		this.boost = boost;

		String bonusName, currensyIcon;
		TextureAssetDescriptor icon;
		// Only the double-coins bonus is priced with the {$$} tag; each other case uses {$}. Any
		// entry not listed falls through to the magnet values.
		switch(boost) {
		case BonusDoubleCoinsLevel:
			bonusName = txtDCoin;
			icon = Region.pickup.coin;
			currensyIcon = "{$$} ";
			break;
		case BonusDoubleWeaponLevel:
			bonusName = txtDshot;
			icon = Region.pickup.double_weapon;
			currensyIcon = "{$} ";
			break;
		case BonusScoreLevel:
			bonusName = txtScore;
			icon = Region.pickup.score_2x;
			currensyIcon = "{$} ";
			break;
		case BonusWrenchLevel:
			bonusName = txtRepair;
			icon = Region.pickup.wrench;
			currensyIcon = "{$} ";
			break;
		case BonusBoostLevel:
			bonusName = txtBoost;
			icon = Region.pickup.boost;
			currensyIcon = "{$} ";
			break;
		case BonusMagnetLevel:
		default:
			bonusName = txtMagnet;
			icon = Region.pickup.magnet;
			currensyIcon = "{$} ";
			break;
		}

		// For example, BonusScoreLevel gives TXT_SCORE, which is then looked up as TXT_SCORE_N,
		// TXT_SCORE_D and TXT_SCORE_AD.
		bonusName = TXT + bonusName;
		String name = translationApi.translate(bonusName + NAME);

		UiHelper.setLabelText(lName, name.toUpperCase());
		UiHelper.setLabelText(lDescription, translationApi.translate(bonusName + DESCRIPTION));
		UiHelper.setLabelText(lAdditionalDescription, translationApi.translate(bonusName + ADDITIONAL_DESCRIPTION));
		UiHelper.setLabelText(lLevel, "Level " + boost.getInt());
		// The price comes from the player service for this bonus entry, prefixed by the currency
		// tag chosen above.
		UiHelper.setLabelText(lShortPrice, currensyIcon + UiHelper.formatNumber(playerApi.getBonusPrice(boost)));

		float width = icon.getWidth();
		float height = icon.getHeight();

		iItemUpper.setImage(icon);
		// The scale is 1.5 divided by the normalized screen scale, the same scheme the paint shop
		// uses with 0.8.
		iItemUpper.setScale(1.5f / ScreenHelper.NORMALIZED_SCALE);
		// Align value 1 centres the image on iItem's centre. The origin is set to the icon's
		// middle so the scale is applied around that point.
		iItemUpper.setPosition(iItem.getCenterX(), iItem.getCenterY(), 1);
		iItemUpper.setOrigin(width * 0.5f, height * 0.5f);

		lShortPrice.setVisible(true);
		imageLabel.layoutIconLabel(lShortPrice);
	}

	/** {@inheritDoc} */
	@Override
	public void call(Scenes.PickupPopup id) {
		super.call(id);
		switch(id) {
		case bBuy:
			hide();
			// The popup is hidden first, then the bonus from the last setup(PlayerSave) is bought.
			playerApi.buyBonus(boost);
			break;
		}
	}
}
