package com.cm.road.popup;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.Notice;
import cm.common.util.reflect.KeepClass;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cm.road.UiHelper;
import com.cm.road.api.PlayerApi;
import com.cm.road.api.ShopApi;
import com.cm.road.api.helpers.ActorLookup;
import com.cm.road.api.helpers.O2DPopup;
import com.cm.road.spine.ui.IconLabel;
import com.cm.road.gen.Scenes;
import com.cm.road.screen.O2DSceneScreen;
import com.telrilin.dragracing.api.paymnt.PaymentApi;

@KeepClass
public class O2DShopPopup extends O2DPopup<Scenes.ShopPopup> implements NoticeConsumer, SetupListener {

	public static final String coinSlot = "bCoinSlot";
	public static final String keySlot = "bKeySlot";

	private ShopApi shopApi;

	private IconLabel imageLabel;
	private CLabel lTitle;
	private CLabel lDescription;
	private CLabel lShortPrice;
	private CImage iItem;
	private CImage iShopIcon;

	private ShopApi.MoneyShopItems moneyPack;
	private ShopApi.KeysShopItems keyPack;
	private ShopApi.GemsShopItems gemPack;

	@Override
	public void call(Scenes.ShopPopup action) {
		super.call(action);
		switch (action) {
		case bBuy:
			if (moneyPack != null) {
				super.hide();
				shopApi.buyMoney(moneyPack);
			} else if (keyPack != null) {
				super.hide();
				shopApi.buyKeys(keyPack);
			} else if (gemPack != null) {
				ShopApi.purchaseGemsItem(gemPack);
			}
			break;
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.noticeId.startsWith(PaymentApi.NOTICE_PREFIX)) {
			super.hide();
		}
	}

	@Override
	public void hide() {
		super.hide();
		GameApplication.getService(PlayerApi.class).clearTaskQueue();
	}

	@Override
	public void setup() {
		shopApi = GameApplication.getService(ShopApi.class);
		imageLabel = new IconLabel();

		lShortPrice = (CLabel) ActorLookup.findChild(this, Scenes.AllTags.lShortPrice.getText());
		lDescription = (CLabel) ActorLookup.findChild(this, Scenes.AllTags.lDescription.getText());
		lTitle = (CLabel) ActorLookup.findChild(this, Scenes.AllTags.lName.getText());

		iItem = (CImage) ActorLookup.findChild(this, Scenes.AllTags.iItem.getText());
		iShopIcon = (CImage) ActorLookup.findChild(this, Scenes.AllTags.iShopIcon.getText());

		consumeEventsFor(PaymentApi.class);
	}

	public void setup(Actor actor) {
		moneyPack = null;
		keyPack = null;
		gemPack = null;

		String name = actor.getName();
		int ppk;
		// the slot number is the last character of the button name
		try {
			ppk = Integer.parseInt(name.substring(name.length() - 1)) - 1;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ppk = 0;
		}

		if (name.startsWith(coinSlot)) {
			moneyPack = ShopApi.MoneyShopItems.values()[ppk];
		} else if (name.startsWith(keySlot)) {
			keyPack = ShopApi.KeysShopItems.values()[ppk];
		}
		iShopIcon.setVisible(ppk != 5);

		Group slot = (Group) actor;
		String title = "Get " + ((CLabel) ActorLookup.findChild(slot, "lName")).getText() + "?";
		O2DSceneScreen.setupCenterText.accept(lTitle, title.toUpperCase());
		CLabel shortCount = (CLabel) ActorLookup.findChild(slot, "lShortCount");
		String currency = moneyPack != null ? " Coins" : " Keys";
		O2DSceneScreen.setupCenterText.accept(lDescription, "And get " + shortCount.getText() + currency);
		CLabel slotShortPrice = (CLabel) ActorLookup.findChild(slot, Scenes.ShopPopup.lShortPrice.getText());

		O2DSceneScreen.setupCenterText.accept(lShortPrice, slotShortPrice.getText());
		lShortPrice.setVisible(true);
		imageLabel.layoutIconLabel(lShortPrice);

		CImage slotIcon = (CImage) ActorLookup.findChild(slot, "iIcon");
		float w = iItem.getWidth(), h = iItem.getHeight();
		iItem.setDrawable(slotIcon.getDrawable());
		iItem.setSize(w, h);
	}

	public void setup(ShopApi.KeysShopItems pack) {
		moneyPack = null;
		gemPack = null;
		keyPack = pack;

		O2DSceneScreen.setupCenterText.accept(lTitle, "YOU NEED KEYS");
		O2DSceneScreen.setupCenterText.accept(lDescription, "Get " + UiHelper.formatNumber(pack.keysCount.getValue()) + " Keys");
		O2DSceneScreen.setupCenterText.accept(lShortPrice, "{$$} " + UiHelper.formatNumber(pack.gemsToKeys.getValue()));
		lShortPrice.setVisible(true);
		imageLabel.layoutIconLabel(lShortPrice);

		float w = iItem.getWidth();
		float h = iItem.getHeight();
		TextureRegion region = ActorLookup.getRegion("shop" + ShopApi.shopItemNames[pack.currencyAmount] + "keys");
		TextureRegionDrawable drawable = new TextureRegionDrawable();
		drawable.setRegion(region);
		iItem.setDrawable(drawable);
		iItem.setSize(w, h);
	}

	public void setup(ShopApi.MoneyShopItems pack) {
		moneyPack = pack;
		keyPack = null;
		gemPack = null;

		O2DSceneScreen.setupCenterText.accept(lTitle, "YOU NEED COINS");
		O2DSceneScreen.setupCenterText.accept(lDescription, "Get " + UiHelper.formatNumber(pack.moneyCount.getValue()) + " Coins");
		O2DSceneScreen.setupCenterText.accept(lShortPrice, "{$$} " + UiHelper.formatNumber(pack.gemsToMoney.getValue()));
		lShortPrice.setVisible(true);
		imageLabel.layoutIconLabel(lShortPrice);

		float w = iItem.getWidth();
		float h = iItem.getHeight();
		TextureRegion region = ActorLookup.getRegion("shop" + ShopApi.shopItemNames[pack.currencyAmount] + "coins");
		TextureRegionDrawable drawable = new TextureRegionDrawable();
		drawable.setRegion(region);
		iItem.setDrawable(drawable);
		iItem.setSize(w, h);
	}

	public void setup(ShopApi.GemsShopItems gemPack) {
		moneyPack = null;
		keyPack = null;
		this.gemPack = gemPack;

		String integerNumberWithCommas = UiHelper.formatNumber(gemPack.gemsCount.getValue());
		O2DSceneScreen.setupCenterText.accept(lTitle, "YOU NEED GEMS");
		O2DSceneScreen.setupCenterText.accept(lDescription, "Get " + integerNumberWithCommas + " Gems");
		O2DSceneScreen.setupCenterText.accept(lShortPrice, gemPack.realMoneyPrice);
		lShortPrice.setVisible(true);
		imageLabel.layoutIconLabel(lShortPrice);

		float w = iItem.getWidth();
		float h = iItem.getHeight();
		TextureRegion region = ActorLookup.getRegion("shop" + ShopApi.shopItemNames[gemPack.currencyAmount] + "gems");
		TextureRegionDrawable drawable = new TextureRegionDrawable();
		drawable.setRegion(region);
		iItem.setDrawable(drawable);
		iItem.setSize(w, h);
	}
}
