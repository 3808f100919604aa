/*
 * Turns notices from four source classes into analytics events. Each NoticeBinding pairs a notice
 * id with an Action sequence that fills GA_CATEGORY, GA_LABEL and GA_VALUE, often with a check on
 * a save field and an event name. setup picks the real AnalyticsApi when the app has a version
 * code and the debug instance otherwise, and does so before the superclass setup runs. The Action
 * fields are instance initializers, so Java runs them before the constructor body and the
 * sequences exist when the bindings are built.
 */
package com.cm.road.api;

import cm.common.gdx.AppConfig;
import cm.common.gdx.api.common.Action;
import cm.common.gdx.api.common.AnalyticsApi;
import cm.common.gdx.api.common.AnalyticsEventMapper;
import cm.common.gdx.api.common.DebugAnalyticsApi;
import cm.common.gdx.api.common.NoticeArgs;
import cm.common.gdx.api.common.NoticeBinding;
import cm.common.gdx.api.common.NoticeCheck;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.notice.Notice.ICheck;

import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.telrilin.dragracing.api.paymnt.PaymentApi;

public final class GaEventsApi extends AnalyticsEventMapper {
	@Override
	public final void setup() {
		// analyticsApi must be assigned before super.setup(), which comes after it.
		this.analyticsApi = AppConfig.hasVersionCode() ? GameApplication.getService(AnalyticsApi.class) : DebugAnalyticsApi.INSTANCE;
		super.setup();
	}

	Action levelFilter = new Action() {
		public final void apply(NoticeArgs args) {
			args.put("GA_CATEGORY", "level");
		}
	};
	Action purchaseFilter = new Action() {
		public final void apply(NoticeArgs args) {
			args.put("GA_CATEGORY", "purchase");
		}
	};
	Action upgradeCarFilter = new Action() {
		public final void apply(NoticeArgs args) {
			args.put("GA_CATEGORY", "upgrade first car");
		}
	};
	Action purchaseEntityFilter = new Action() {
		public final void apply(NoticeArgs args) {
			args.put("GA_CATEGORY", "purchase entity");
		}
	};
	Action playerLevelLabel = new Action() {
		public final void apply(NoticeArgs args) {
			args.put("GA_LABEL", Integer.valueOf(PlayerSave.PlayerLevel.getInt()));
		}
	};
	/**
	 * Levels 1 to 10 are sent as the number itself; higher levels are grouped, so 15 gives
	 * "11-20", 50 gives "21-50" and 51 gives "50+".
	 */
	Action playerLevelBucketLabel = new Action() {
		public final void apply(NoticeArgs args) {
			int playerLevel = PlayerSave.PlayerLevel.getInt();
			String level = String.valueOf(playerLevel);
			if (playerLevel > 50)
				level = "50+";
			else if (playerLevel <= 50 && playerLevel > 20)
				level = "21-50";
			else if (playerLevel <= 20 && playerLevel > 10)
				level = "11-20";

			args.put("GA_LABEL", level);
		}
	};
	/**
	 * Copies notice argument 1 into GA_LABEL through putArgument.
	 */
	Action labelOne = new Action() {
		public final void apply(NoticeArgs args) {
			args.putArgument(1, "GA_LABEL", null);
		}
	};
	Action valueTwo = new Action() {
		public final void apply(NoticeArgs args) {
			args.putArgument(2, "GA_VALUE", null);
		}
	};
	Action valueThree = new Action() {
		public final void apply(NoticeArgs args) {
			args.putArgument(3, "GA_VALUE", null);
		}
	};
	/**
	 * Argument 2 must be an Integer; it is multiplied by 2.65 and truncated, so 100 gives 265.
	 */
	Action scaledValue = new Action() {
		public final void apply(NoticeArgs args) {
			Long aLong = Long.valueOf((long) (2.65d * (Integer) args.argument(2)));
			args.put("GA_VALUE", aLong);
		}
	};
	// gems count at full rate, other resources per 100
	Action gemValue = new Action() {
		// Argument 4 must be a PlayerSave and argument 5 an Integer. Saves are compared by
		// ordinal. For any other resource, integer division comes first, so 250 gives 2 and then
		// 5. For gems, 250 gives 662.
		public final void apply(NoticeArgs args) {
			PlayerSave savesType = (PlayerSave) args.argument(4);
			int gems = (Integer) args.argument(5);
			Long aLong = Long.valueOf((long) (2.65d * (gems / 100)));
			if (PlayerSave.PlayerGems.ordinal() == savesType.ordinal()) {
				aLong = Long.valueOf((long) (2.65d * gems));
			}
			args.put("GA_VALUE", aLong);
		}
	};
	/**
	 * Each composite sets category, then label, then value. The purchase pair differs only in
	 * label (player level versus argument 1) and in value (scaled argument 2 versus gem value).
	 */
	Action purchaseEvent = sequence(purchaseFilter, playerLevelLabel, scaledValue),
			purchaseEntityEvent = sequence(purchaseEntityFilter, labelOne, scaledValue),
			purchaseGemsEvent = sequence(purchaseFilter, playerLevelLabel, gemValue),
			upgradeEvent = sequence(upgradeCarFilter, playerLevelBucketLabel, valueThree),
			purchaseEntityGemsEvent = sequence(purchaseEntityFilter, labelOne, gemValue);

	public GaEventsApi() {
		// Only notices from these four classes reach the bindings below.
		setClassFilter(RaceStatAndBonusApi.class, PaymentApi.class, ShopApi.class, PlayerApi.class);
		// Each check tests a save field for equality with the constant shown; car1Check is used
		// only inside allChecks below.
		NoticeCheck mainWeaponCheck = checkFor(CarSaveStorage.MainWeaponLevel, ICheck.EQUALS, 2),
				armorCheck = checkFor(CarSaveStorage.ArmorLevel, ICheck.EQUALS, 2),
				sideWeaponCheck = checkFor(CarSaveStorage.SideWeaponLevel, ICheck.EQUALS, 2),
				centerTurretCheck = checkFor(CarSaveStorage.CenterTurretLevel, ICheck.EQUALS, 2),
				car1Check = checkFor(PlayerApi.PlayerCar.Car1, ICheck.EQUALS, 0);

		// Several bindings share one notice id. ShopApi.eventConvert has six, each of its three
		// checks used once with purchaseEvent and once with purchaseEntityEvent.
		// CAR_NEXT_UPGRADED_EVENT has twelve: each part check is used with purchaseGemsEvent, with
		// purchaseEntityGemsEvent, and with upgradeEvent when combined with car1Check.
		setConsumers(
				// level up, GA_LABEL
				new NoticeBinding(this, RaceStatAndBonusApi.eventLevelUpBonus,
						sequence(levelFilter, eventFor(1, "GA_LABEL"), eventFor(2, "GA_VALUE")), "level up"),
				new NoticeBinding(this, PaymentApi.eventPurchased, sequence(purchaseFilter, playerLevelLabel, valueTwo), "buy gems ",
						1),
				new NoticeBinding(this, ShopApi.eventConvert, purchaseEvent,
						checkFor(PlayerApi.PlayerSave.PlayerKeys, ICheck.EQUALS, 0), "buy keys ", 1),
				new NoticeBinding(this, ShopApi.eventConvert, purchaseEvent,
						checkFor(PlayerApi.PlayerSave.PlayerMoney, ICheck.EQUALS, 0), "buy coins ", 1),
				new NoticeBinding(this, ShopApi.eventConvert, purchaseEvent,
						checkFor(CarSaveStorage.CarColorIndex, ICheck.EQUALS, 0), "buy paint shop ", 1),

				new NoticeBinding(this, ShopApi.eventConvert, purchaseEntityEvent,
						checkFor(PlayerApi.PlayerSave.PlayerKeys, ICheck.EQUALS, 0), "buy keys"),
				new NoticeBinding(this, ShopApi.eventConvert, purchaseEntityEvent,
						checkFor(PlayerApi.PlayerSave.PlayerMoney, ICheck.EQUALS, 0), "buy coins"),
				new NoticeBinding(this, ShopApi.eventConvert, purchaseEntityEvent,
						checkFor(CarSaveStorage.CarColorIndex, ICheck.EQUALS, 0), "buy paint shop"),

				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseGemsEvent, mainWeaponCheck,
						"upgrade main weapon ", 1), new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT,
						purchaseGemsEvent, armorCheck, "upgrade armor ", 1), new NoticeBinding(this,
						PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseGemsEvent, sideWeaponCheck, "upgrade side weapon ",
						1), new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseGemsEvent,
						centerTurretCheck, "upgrade turrets ", 1),

				// только на первой машине
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, upgradeEvent,
						allChecks(car1Check, mainWeaponCheck), "upgrade main weapon"),
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, upgradeEvent,
						allChecks(car1Check, armorCheck), "upgrade armor"),
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, upgradeEvent,
						allChecks(car1Check, sideWeaponCheck), "upgrade side weapon"),
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, upgradeEvent,
						allChecks(car1Check, centerTurretCheck), "upgrade turrets"),

				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseEntityGemsEvent, mainWeaponCheck,
						"upgrade main weapon"),
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseEntityGemsEvent, armorCheck,
						"upgrade armor"),
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseEntityGemsEvent, sideWeaponCheck,
						"upgrade side weapon"),
				new NoticeBinding(this, PlayerApi.CAR_NEXT_UPGRADED_EVENT, purchaseEntityGemsEvent, centerTurretCheck,
						"upgrade turrets"));

	}
}
