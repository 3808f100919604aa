/*
 * Keeps the player's saved progress, prices and runs purchases, and builds the player's car for a
 * race. PlayerSave entries (currencies, level, owned cars, bonus levels, counters) and the per-car
 * part levels in CarsStorage get their storage in setup. setup also seeds a first save and
 * migrates old ones, so it has to run before any of them is read. Purchase methods check and
 * deduct a currency, raise a level and fire notices; when a payment fails they queue a TaskHolder,
 * and processTaskQueue later replays those calls, shop items included. startRace spends a key,
 * assembles the car object and its weapon children from the selected car's part levels and the
 * texture tables, and hands them to RaceApi.
 */
package com.cm.road.api;

import cm.common.analytics.AbstractAnalytics;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Setupable;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.serialization.Configurable;
import cm.common.serialization.EnumStorage;
import cm.common.serialization.StorableWrapper;
import cm.common.serialization.SyncWrappers;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import app.common.util.impl.IntHolder;
import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.cm.road.api.helpers.CarsStorage;
import com.cm.road.api.helpers.ObjectCache;
import com.cm.road.api.helpers.PositionData;
import com.cm.road.api.helpers.RaceFrameVars;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.api.helpers.behaviors.AutoAimMover;
import com.cm.road.api.helpers.behaviors.RotationAligner;
import com.cm.road.api.helpers.behaviors.TargetTracker;
import com.cm.road.api.helpers.behaviors.TimedEffect;
import com.cm.road.api.helpers.onHit.OnHitUpdatePlayerCollision;
import com.cm.road.gen.Atlas;
import com.cm.road.gen.Region;
import com.cm.road.model.common.PlayerCarData;
import com.cm.road.model.common.PlayerCarPrice;
import com.cm.road.model.common.Rect;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;
import com.cm.road.link.PlayerCarActor;
import com.cm.road.link.WeaponFireActor;

import java.util.ArrayList;
import java.util.List;

/**
 * PlayerSave and PlayerCar reach this module through GameApplication.getService to fire notices
 * and to check upgrades, rather than holding a reference to it.
 */
public class PlayerApi extends BaseModule implements Setupable {
	/**
	 * The prefixed event names below are built from this value, so listeners must match the full
	 * constant; the plain-string events fired by resurrect, skipMission, buyRoll and buyStartBonus
	 * do not carry the prefix.
	 */
	public static final String NOTICE_PREFIX = NoticeProducer
			.getNoticePrefix(PlayerApi.class);
	/**
	 * Fired by applyUpgrade with the car and the upgraded part.
	 */
	public static final String CAR_UPGRADED_EVENT = NOTICE_PREFIX
			+ "EVENT_CAR_UPGRADED";
	public static final String BONUS_UPGRADED_EVENT = NOTICE_PREFIX
			+ "EVENT_BONUS_UPGRADED";

	/**
	 * Fired right after CAR_UPGRADED_EVENT with the car, its name, the part, the new level, the
	 * currency entry that paid and the amount paid.
	 */
	public static final String CAR_NEXT_UPGRADED_EVENT = NOTICE_PREFIX
			+ "EVENT_CAR_NEXT_UPGRADED";

	/**
	 * Fired by PlayerSave.decreaseInt with the shortfall, and by buyStartBonus with the full
	 * start-bonus price.
	 */
	public static final String NOT_ENOUGH_RESOURCES_EVENT = NOTICE_PREFIX
			+ "EVENT_NOT_ENOUGH_RESOURCES";

	public static final String PLAYER_DATA_UPDATE_EVENT = NOTICE_PREFIX
			+ "EVENT_PLAYER_DATA_UPDATE";

	/**
	 * Main-weapon bullet frames, five rows of fifteen. getMainWeaponBulletTexture picks the row as
	 * the car ordinal modulo 5, so Car1 and Car6 share a row, and the column as the clamped level
	 * minus one.
	 */
	final static TextureAssetDescriptor[][] SIMPLE_BULLET_TEXTURES = {
		{
			Region.bullets.simple1_1, Region.bullets.simple1_2,
			Region.bullets.simple1_3, Region.bullets.simple1_4,
			Region.bullets.simple1_5, Region.bullets.simple1_6,
			Region.bullets.simple1_7, Region.bullets.simple1_8,
			Region.bullets.simple1_9, Region.bullets.simple1_10,
			Region.bullets.simple1_11, Region.bullets.simple1_12,
			Region.bullets.simple1_13, Region.bullets.simple1_14,
			Region.bullets.simple1_15 },
		{
			Region.bullets.simple2_1, Region.bullets.simple2_2,
			Region.bullets.simple2_3, Region.bullets.simple2_4,
			Region.bullets.simple2_5, Region.bullets.simple2_6,
			Region.bullets.simple2_7, Region.bullets.simple2_8,
			Region.bullets.simple2_9, Region.bullets.simple2_10,
			Region.bullets.simple2_11, Region.bullets.simple2_12,
			Region.bullets.simple2_13, Region.bullets.simple2_14,
			Region.bullets.simple2_15 },
		{
			Region.bullets.simple3_1, Region.bullets.simple3_2,
			Region.bullets.simple3_3, Region.bullets.simple3_4,
			Region.bullets.simple3_5, Region.bullets.simple3_6,
			Region.bullets.simple3_7, Region.bullets.simple3_8,
			Region.bullets.simple3_9, Region.bullets.simple3_10,
			Region.bullets.simple3_11, Region.bullets.simple3_12,
			Region.bullets.simple3_13, Region.bullets.simple3_14,
			Region.bullets.simple3_15 },
		{
			Region.bullets.simple4_1, Region.bullets.simple4_2,
			Region.bullets.simple4_3, Region.bullets.simple4_4,
			Region.bullets.simple4_5, Region.bullets.simple4_6,
			Region.bullets.simple4_7, Region.bullets.simple4_8,
			Region.bullets.simple4_9, Region.bullets.simple4_10,
			Region.bullets.simple4_11, Region.bullets.simple4_12,
			Region.bullets.simple4_13, Region.bullets.simple4_14,
			Region.bullets.simple4_15 },
		{
			Region.bullets.simple5_1, Region.bullets.simple5_2,
			Region.bullets.simple5_3, Region.bullets.simple5_4,
			Region.bullets.simple5_5, Region.bullets.simple5_6,
			Region.bullets.simple5_7, Region.bullets.simple5_8,
			Region.bullets.simple5_9, Region.bullets.simple5_10,
			Region.bullets.simple5_11, Region.bullets.simple5_12,
			Region.bullets.simple5_13, Region.bullets.simple5_14,
			Region.bullets.simple5_15 } };

	/**
	 * One row per car in ordinal order, with fourteen entries for armor levels 2 to 15.
	 * getArmorTexture reads index level - 2, so armor level 2 maps to index 0.
	 */
	final static TextureAssetDescriptor[][] CAR_ARMOR_TEXTURES = {
		{
			Region.car01.armor2,
			Region.car01.armor3,
			Region.car01.armor4,
			Region.car01.armor5,
			Region.car01.armor6,
			Region.car01.armor7,
			Region.car01.armor8,
			Region.car01.armor9,
			Region.car01.armor10,
			Region.car01.armor11,
			Region.car01.armor12,
			Region.car01.armor13,
			Region.car01.armor14,
			Region.car01.armor15 },
		{
			Region.car02.armor2,
			Region.car02.armor3,
			Region.car02.armor4,
			Region.car02.armor5,
			Region.car02.armor6,
			Region.car02.armor7,
			Region.car02.armor8,
			Region.car02.armor9,
			Region.car02.armor10,
			Region.car02.armor11,
			Region.car02.armor12,
			Region.car02.armor13,
			Region.car02.armor14,
			Region.car02.armor15 },
		{
			Region.car03.armor2,
			Region.car03.armor3,
			Region.car03.armor4,
			Region.car03.armor5,
			Region.car03.armor6,
			Region.car03.armor7,
			Region.car03.armor8,
			Region.car03.armor9,
			Region.car03.armor10,
			Region.car03.armor11,
			Region.car03.armor12,
			Region.car03.armor13,
			Region.car03.armor14,
			Region.car03.armor15 },
		{
			Region.car04.armor2,
			Region.car04.armor3,
			Region.car04.armor4,
			Region.car04.armor5,
			Region.car04.armor6,
			Region.car04.armor7,
			Region.car04.armor8,
			Region.car04.armor9,
			Region.car04.armor10,
			Region.car04.armor11,
			Region.car04.armor12,
			Region.car04.armor13,
			Region.car04.armor14,
			Region.car04.armor15 },
		{
			Region.car05.armor2,
			Region.car05.armor3,
			Region.car05.armor4,
			Region.car05.armor5,
			Region.car05.armor6,
			Region.car05.armor7,
			Region.car05.armor8,
			Region.car05.armor9,
			Region.car05.armor10,
			Region.car05.armor11,
			Region.car05.armor12,
			Region.car05.armor13,
			Region.car05.armor14,
			Region.car05.armor15 },
		{
			Region.car06.armor2,
			Region.car06.armor3,
			Region.car06.armor4,
			Region.car06.armor5,
			Region.car06.armor6,
			Region.car06.armor7,
			Region.car06.armor8,
			Region.car06.armor9,
			Region.car06.armor10,
			Region.car06.armor11,
			Region.car06.armor12,
			Region.car06.armor13,
			Region.car06.armor14,
			Region.car06.armor15 },
		{
			Region.car07.armor2,
			Region.car07.armor3,
			Region.car07.armor4,
			Region.car07.armor5,
			Region.car07.armor6,
			Region.car07.armor7,
			Region.car07.armor8,
			Region.car07.armor9,
			Region.car07.armor10,
			Region.car07.armor11,
			Region.car07.armor12,
			Region.car07.armor13,
			Region.car07.armor14,
			Region.car07.armor15 },
		{
			Region.car08.armor2,
			Region.car08.armor3,
			Region.car08.armor4,
			Region.car08.armor5,
			Region.car08.armor6,
			Region.car08.armor7,
			Region.car08.armor8,
			Region.car08.armor9,
			Region.car08.armor10,
			Region.car08.armor11,
			Region.car08.armor12,
			Region.car08.armor13,
			Region.car08.armor14,
			Region.car08.armor15 },
		{
			Region.car09.armor2,
			Region.car09.armor3,
			Region.car09.armor4,
			Region.car09.armor5,
			Region.car09.armor6,
			Region.car09.armor7,
			Region.car09.armor8,
			Region.car09.armor9,
			Region.car09.armor10,
			Region.car09.armor11,
			Region.car09.armor12,
			Region.car09.armor13,
			Region.car09.armor14,
			Region.car09.armor15 },
		{
			Region.car10.armor2,
			Region.car10.armor3,
			Region.car10.armor4,
			Region.car10.armor5,
			Region.car10.armor6,
			Region.car10.armor7,
			Region.car10.armor8,
			Region.car10.armor9,
			Region.car10.armor10,
			Region.car10.armor11,
			Region.car10.armor12,
			Region.car10.armor13,
			Region.car10.armor14,
			Region.car10.armor15 } };

	/**
	 * Indexed by car ordinal and returned by getEmptyArmorTexture.
	 */
	final static TextureAssetDescriptor[] CAR_CONTOUR_TEXTURES = { Region.car01.contour, // Car1,
		Region.car02.contour, // Car2,
		Region.car03.contour, // Car3,
		Region.car04.contour, // Car4,
		Region.car05.contour, // Car5,
		Region.car06.contour, // Car6,
		Region.car07.contour, // Car7,
		Region.car08.contour, // Car8,
		Region.car09.contour, // Car9,
		Region.car10.contour, // Car10,
	};

	/**
	 * Indexed by car ordinal and read by getTurretTexture.
	 */
	final static TextureAssetDescriptor[] CAR_TURRET_TEXTURES = { Region.car01.turret, // Car1,
		Region.car02.turret, // Car2,
		Region.car03.turret, // Car3,
		Region.car04.turret, // Car4,
		null, // Car5,
		Region.car06.turret, // Car6,
		Region.car07.turret, // Car7,
		Region.car08.turret, // Car8,
		Region.car09.turret, // Car9,
		null, // Car10,
	};

	final static TextureAssetDescriptor[] CAR_SIDE_WEAPON_TEXTURES = {
		Region.car01.sideweapon, Region.car02.sideweapon,
		Region.car03.sideweapon, Region.car04.sideweapon,
		Region.car05.sideweapon, Region.car06.sideweapon,
		Region.car07.sideweapon, Region.car08.sideweapon,
		Region.car09.sideweapon, Region.car10.sideweapon };

	final static TextureAssetDescriptor[] CAR_SHADOW_TEXTURES = {
		Region.car01.shadow, Region.car02.shadow,
		Region.car03.shadow, Region.car04.shadow,
		Region.car05.shadow, Region.car06.shadow,
		Region.car07.shadow, Region.car08.shadow,
		Region.car09.shadow, Region.car10.shadow };

	/**
	 * Atlas names by car ordinal, resolved once when the class is initialized.
	 */
	final static String[] CAR_ATLAS_NAMES = { Atlas.car01.get(),
		Atlas.car02.get(),
		Atlas.car03.get(),
		Atlas.car04.get(),
		Atlas.car05.get(),
		Atlas.car06.get(),
		Atlas.car07.get(),
		Atlas.car08.get(),
		Atlas.car09.get(),
		Atlas.car10.get(),
		};

	/**
	 * Six colour variants per car. The column is the car's CarColorIndex, so stored colour indexes
	 * must stay within 0 to 5.
	 */
	final static TextureAssetDescriptor[][] CAR_BODY_TEXTURES = {
		{
			Region.car01.body1, Region.car01.body2, Region.car01.body3, Region.car01.body4,
			Region.car01.body5, Region.car01.body6 },
		{
			Region.car02.body1, Region.car02.body2, Region.car02.body3, Region.car02.body4,
			Region.car02.body5, Region.car02.body6 },
		{
			Region.car03.body1, Region.car03.body2, Region.car03.body3, Region.car03.body4,
			Region.car03.body5, Region.car03.body6 },
		{
			Region.car04.body1, Region.car04.body2, Region.car04.body3, Region.car04.body4,
			Region.car04.body5, Region.car04.body6 },
		{
			Region.car05.body1, Region.car05.body2, Region.car05.body3, Region.car05.body4,
			Region.car05.body5, Region.car05.body6 },
		{
			Region.car06.body1, Region.car06.body2, Region.car06.body3, Region.car06.body4,
			Region.car06.body5, Region.car06.body6 },
		{
			Region.car07.body1, Region.car07.body2, Region.car07.body3, Region.car07.body4,
			Region.car07.body5, Region.car07.body6 },
		{
			Region.car08.body1, Region.car08.body2, Region.car08.body3, Region.car08.body4,
			Region.car08.body5, Region.car08.body6 },
		{
			Region.car09.body1, Region.car09.body2, Region.car09.body3, Region.car09.body4,
			Region.car09.body5, Region.car09.body6 },
		{
			Region.car10.body1, Region.car10.body2, Region.car10.body3, Region.car10.body4,
			Region.car10.body5, Region.car10.body6 } };

	/**
	 * Fifteen ascending steps. getMagnetAreaSizeCoefficient divides one of them by the last (500),
	 * which gives ratios from 0.35 to 1.0.
	 */
	final static int[] BONUS_COST_STEPS = { 175, 186, 197, 208, 221, 234, 248, 263, 279, 300, 325, 350,
		375, 400,
		500 };

	/**
	 * Holds one storage wrapper per car, filled in by setup.
	 */
	CarsStorage carsStorage = new CarsStorage();
	/**
	 * Backing store of every PlayerSave entry. It is null until setup registers it, and setup
	 * registers it only once.
	 */
	StorableWrapper<PlayerSave> playerStorage;

	/**
	 * Purchases that could not be paid. The list is created on the first add and set back to null
	 * by clearTaskQueue, so null means empty.
	 */
	private List<TaskHolder> taskQueue;

	/**
	 * Fifteen price steps. getUpgradePrice and getBonusPrice look them up with a current level
	 * through IntHolder.VALUE_MATCHER.
	 */
	private IntHolder[] levelPrices = IntHolder.ofArray(new int[] { 0, 100, 200, 300, 500, 750, 1000,
		1500, 2000, 3000,
		4000, 5000,
		7500, 10000, 15000 });

	private PlayerSave[] currencySaves = { PlayerSave.PlayerGems,
		PlayerSave.PlayerMoney, PlayerSave.PlayerKeys };

	/**
	 * Set while processTaskQueue replays tasks, so a nested call during the pass returns false
	 * instead of replaying the same list again.
	 */
	private boolean processingTasks = false;

	// the first level of an upgrade is paid in gems, later levels in money
	private ResourceAmount getUpgradeCost(CarsStorage.CarSaveStorage car, int unlockPrice)
	{
		// The level checked is always the selected car's, whatever the caller is pricing.
		PlayerCar selectedCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		if (car.getInt(selectedCar) == 0) {
			return new ResourceAmount(PlayerSave.PlayerGems, unlockPrice);
		}
		return new ResourceAmount(PlayerSave.PlayerMoney, getUpgradePrice(car));
	}
	/**
	 * Nothing is charged here. Callers deduct the cost first; this then raises the part level by
	 * one and fires both upgrade notices.
	 */
	private void applyUpgrade(PlayerCar car, CarsStorage.CarSaveStorage carSaveStorage, ResourceAmount ra) {
		int v1 = car.getInt(carSaveStorage);
		carSaveStorage.put(car, v1 + 1);
		fireNotice(PlayerApi.CAR_UPGRADED_EVENT, car, carSaveStorage);
		fireNotice(PlayerApi.CAR_NEXT_UPGRADED_EVENT, car, car.name(),
				carSaveStorage,
				v1 + 1,
				ra.save, ra.amount.getValue());
	}
	/**
	 * Spends one key; with none left it returns false and builds nothing, and decreaseInt has
	 * already fired NOT_ENOUGH_RESOURCES_EVENT. On success it builds the player's car object and
	 * its weapon children from the selected car's part levels and registers them with RaceApi.
	 */
	public static boolean startRace()
	{
		final PlayerSave playerKeys = PlayerSave.PlayerKeys;
		final boolean result = playerKeys.decreaseInt(1);
		if (result)
		{
			// create player car
			RaceApi gameStartApi = GameApplication.getService(RaceApi.class);

			gameStartApi.frameVars.gameState = RaceFrameVars.GameState.gameStarted;
			final PlayerCar playerCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
			gameStartApi.playerCar = playerCar;

			RaceGenerationApi generationApi = gameStartApi.generationApi;

			Rect bounds = gameStartApi.worldData.lowerBounds;

			final GameObject car = GameObject.create();
			car.texture = playerCar.getBodyTexture();
			// Collision damage comes from the HitDamage row at index armor level minus one,
			// clamped at 0, so levels 0 and 1 both read index 0. Head-on damage is three times
			// that value.
			car.sideDamage = generationApi.carData
				.getPlayerCarData(playerCar.ordinal(), PlayerCarData.DataType.HitDamage).data[Math
					.max(0, playerCar.getInt(CarsStorage.CarSaveStorage.ArmorLevel) - 1)];
			car.damage = car.sideDamage * 3.0F;
			car.uiClass = PlayerCarActor.class;
			car.objectId = "Player" + playerCar.name();
			car.type = ObjectType.Player;
			car.mass = 600000.0F * RaceGenerationApi.enemyMassScale;
			// Health starts at the armor value for the current ArmorLevel (see getArmor).
			car.health.reset(playerCar.getArmor());
			car.debugInfo = "" + car.health.hp;
			RaceGenerationApi.textureSizeSetter.accept(car, 0);
			car.rect.setLocation(0, 0);

			ArrayUtils.forEachIndexed(RaceGenerationApi.bonusObjects, new GameObject[] { car });

			car.addHitListener(OnHitUpdatePlayerCollision.INSTANCE);
			car.addUpdateListener(AutoAimMover.INSTANCE);

			// All six weapon objects are created even when their part is not bought; only those
			// added as children below reach the race.
			final GameObject turret = GameObject.create();
			final GameObject weaponLeft = GameObject.create();
			final GameObject weaponRight = GameObject.create();
			final GameObject leftTurret = GameObject.create();
			final GameObject centerTurret = GameObject.create();
			final GameObject rightTurret = GameObject.create();
			Linker.matchesAny(
				RaceGenerationApi.objectTypeSetter, ObjectType.PlayerTurret,
				new GameObject[] { turret, weaponLeft, weaponRight, leftTurret, centerTurret, rightTurret });
			// The per-weapon caches of carCache (playerCache, left and right object caches, left,
			// center and right caches) are handed to the weapons below as effect filters or bullet
			// caches.
			final ObjectCache carCache = new ObjectCache(turret, leftTurret, centerTurret, rightTurret,
				weaponLeft, weaponRight);

			// Attached before the weapons are set up; the assert after the build checks that it
			// can be found again.
			car.attach(carCache);

			turret.rotation = 0;
			turret.rect.height = 120;
			turret.rect.width = 120;

			// Level 0 means no turret: the whole block is skipped and turret never becomes a child
			// of the car.
			int centerTurretLevel = playerCar.getInt(CarsStorage.CarSaveStorage.CenterTurretLevel);

			if (centerTurretLevel > 0)
			{
				switch (playerCar) {
					// Car2 and Car7 do not get the tracking turret; their turret comes from
					// carCache.getById with index level - 1.
					case Car2:
					case Car7:
					{
						carCache.getById(centerTurretLevel - 1, car, true);
						break;
					}
					default:
					{
						// The tracker is bounded by the lower world bounds. It is attached and
						// also registered as both update and overlap listener, so it runs on every
						// frame and sees every overlap.
						TargetTracker targetTracker = new TargetTracker(bounds);

						turret.attach(targetTracker);
						turret.addUpdateListener(targetTracker);
						turret.addOverlapListener(targetTracker);
						turret.attach(new PositionData(0, 0, true));

						turret.attach((new RotationAligner()));
						TimedEffect timedEffect = new TimedEffect();

						// Fire timing uses the generation smoothing value. requireTag is set on
						// the shared playerCache that serves as the filter.
						timedEffect.setTimer(generationApi.smoothing);
						timedEffect.setFilter(carCache.playerCache);
						carCache.playerCache.requireTag = true;

						turret.attach(timedEffect);

						turret.texture = playerCar.getTurretBulletTexture(false);
						// Turret damage uses the same HitDamage row, indexed by turret level minus
						// one and clamped at 0.
						turret.damage = generationApi.carData
							.getPlayerCarData(
								playerCar.ordinal(), PlayerCarData.DataType.HitDamage).data[Math
								.max(0, centerTurretLevel - 1)];
						turret.uiClass = WeaponFireActor.class;

						car.addChild(turret);
						turret.alignTo(car, CreateHelper.Align.CENTER);

						break;
					}
				}

			}

			// Rotation and size are set even when the side weapon is absent. The left weapon tilts
			// -15 and the right one +15.
			weaponLeft.rotation = -15;
			weaponLeft.rect.height = 10;
			weaponLeft.rect.width = 10;
			// Both side weapons read SideWeaponLevel, so they are mounted together or not at all.
			int weaponLeftLevel = playerCar.getInt(CarsStorage.CarSaveStorage.SideWeaponLevel);
			if (weaponLeftLevel > 0) {
				TimedEffect timedEffect = new TimedEffect();
				timedEffect.setTimer(generationApi.smoothing);
				timedEffect.setFilter(carCache.leftObjectCache);
				weaponLeft.attach(timedEffect);
				weaponLeft.attach(new PositionData());
				weaponLeft.texture = playerCar.getSideWeaponBulletTexture(false);
				weaponLeft.uiClass = WeaponFireActor.class;
				weaponLeft.damage = generationApi.carData
					.getPlayerCarData(playerCar.ordinal(), PlayerCarData.DataType.HitDamage).data[Math
						.max(0, weaponLeftLevel - 1)];
				car.addChild(weaponLeft);

				weaponLeft.alignTo(car, CreateHelper.Align.CENTER_LEFT);
			}

			weaponRight.rotation = 15;
			weaponRight.rect.height = 10;
			weaponRight.rect.width = 10;
			int weaponRightLevel = playerCar.getInt(CarsStorage.CarSaveStorage.SideWeaponLevel);
			if (weaponRightLevel > 0) {
				TimedEffect timedEffect = new TimedEffect();
				timedEffect.setTimer(generationApi.smoothing);
				timedEffect.setFilter(carCache.rightObjectCache);
				weaponRight.attach(timedEffect);
				weaponRight.attach(new PositionData());
				weaponRight.texture = playerCar.getSideWeaponBulletTexture(false);
				weaponRight.uiClass = WeaponFireActor.class;
				weaponRight.damage = generationApi.carData
					.getPlayerCarData(playerCar.ordinal(), PlayerCarData.DataType.HitDamage).data[Math
						.max(0, weaponRightLevel - 1)];
				car.addChild(weaponRight);
				weaponRight.alignTo(car, CreateHelper.Align.CENTER_RIGHT);

			}

			// The main weapon gets three bullet sources that share one level, each filling its own
			// cache.
			final int mainWeaponLevel = playerCar.getInt(CarsStorage.CarSaveStorage.MainWeaponLevel);
			if (mainWeaponLevel > 0) {
				generationApi.setupPlayerBullet(playerCar, car, leftTurret, mainWeaponLevel,
					carCache.leftCache);
				generationApi.setupPlayerBullet(playerCar, car, centerTurret,
					mainWeaponLevel, carCache.centerCache);
				generationApi.setupPlayerBullet(playerCar, car, rightTurret,
					mainWeaponLevel, carCache.rightCache);
				leftTurret.alignTo(car, CreateHelper.Align.CENTER_TOP);
				centerTurret.alignTo(car, CreateHelper.Align.CENTER_TOP);
				rightTurret.alignTo(car, CreateHelper.Align.CENTER_TOP);

				// All three start at the car's top centre. These shifts move centerTurret 20 to
				// the left and rightTurret 20 to the right, leaving leftTurret in the middle.
				centerTurret.rect.translate(-20, 0);
				rightTurret.rect.translate(20, 0);

				leftTurret.uiClass = WeaponFireActor.class;
				centerTurret.uiClass = WeaponFireActor.class;
				rightTurret.uiClass = WeaponFireActor.class;

				// Each spawn offset is half the width and the full height of leftTurret, as sized
				// by setupPlayerBullet.
				leftTurret.attach(
					new PositionData(leftTurret.rect.width * .5f, leftTurret.rect.height
					));
				centerTurret.attach(new PositionData(leftTurret.rect.width * .5f,
					leftTurret.rect.height));
				rightTurret.attach(new PositionData(leftTurret.rect.width * .5f,
					leftTurret.rect.height));
			}

			// car done

			ObjectCache cache = car.findAttachment(ObjectCache.class);
			assert cache != null;
			// Order matters here: the car is centred on the track before frameVars.positionX is
			// read from its centre.
			gameStartApi.playerObject = car;
			RaceWorldData.centerInTrack(gameStartApi.playerObject);
			gameStartApi.frameVars.positionX = gameStartApi.playerObject.getCenterX();
			gameStartApi.objects.add(gameStartApi.playerObject);
			// Only the weapons added as children above reach the race through this loop.
			for (GameObject c : gameStartApi.playerObject.children) {
				gameStartApi.addObject(c);
			}
			// baseSpeed takes whatever gameSpeed.setup returns for this car.
			gameStartApi.baseSpeed = gameStartApi.gameSpeed.setup(playerCar);

			gameStartApi.startDelayFrames = 4;

			gameStartApi.worldData.pendingCount += 1;
			gameStartApi.fireNotice(RaceApi.startGameEvent, playerCar);

			// Analytics records the player's level at race start. The per-level race counter is
			// then raised; the v1 migration resets it to 0.
			GameApplication.getService(AbstractAnalytics.class).track("race phase", "ready",
				"" + PlayerSave.PlayerLevel.getInt());
			PlayerSave.LevelGameCounter.increaseInt(1);
			return true;
		}
		else {
			return false;
		}
	}

	private void queueUpgradeTask(CarsStorage.CarSaveStorage car)
	{
		addToTaskQueue(TaskHolder.TaskType.upgrade, car, null);
	}

	private void queueBonusTask(PlayerSave bonus)
	{
		addToTaskQueue(TaskHolder.TaskType.bonus, bonus, null);
	}

	/**
	 * Armor and main weapon are always paid in money at getUpgradePrice. Side weapon and centre
	 * turret go through getUpgradeCost, which asks for gems while the level is 0. Any failed
	 * payment queues the part for processTaskQueue; other parts fall to default and do nothing.
	 */
	private void purchaseUpgrade(PlayerCar selectedCar, CarsStorage.CarSaveStorage car)
	{
		switch (car) {
			case ArmorLevel:
			case MainWeaponLevel:
				if (PlayerSave.PlayerMoney.decreaseInt(getUpgradePrice(car)))
				{
					// This second getUpgradePrice call runs before applyUpgrade raises the level,
					// so it reports the same amount that was just paid.
					applyUpgrade(selectedCar, car, new ResourceAmount(PlayerSave.PlayerMoney,
						getUpgradePrice(car)));
				}
				else
				{
					queueUpgradeTask(car);
				}
				break;
			case SideWeaponLevel:
				ResourceAmount ra = getSideWeaponCost();
				if (ra.tryDeduct())
				{
					applyUpgrade(selectedCar, car, ra);
				}
				else
				{
					queueUpgradeTask(car);
				}
				break;
			case CenterTurretLevel:
				ra = getCenterTurretCost();
				if (ra.tryDeduct())
				{
					applyUpgrade(selectedCar, car, ra);
				}
				else
				{
					queueUpgradeTask(car);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Reads the part level of the selected car and looks it up in levelPrices through
	 * ArrayUtils.findFirst.
	 */
	public final int getUpgradePrice(CarsStorage.CarSaveStorage car) {
		PlayerCar selectedCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		int pos = (Integer) car.get(selectedCar);
		return ArrayUtils.findFirst(levelPrices, pos, IntHolder.VALUE_MATCHER).getValue();
	}

	/**
	 * While the turret level is 0 the price is the car's Tower price from CarDataApi, in gems;
	 * after that it is the money price from getUpgradePrice.
	 */
	public final ResourceAmount getCenterTurretCost() {
		PlayerCar playerCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		ResourceAmount upgradeCost = getUpgradeCost(
			CarsStorage.CarSaveStorage.CenterTurretLevel,
			GameApplication.getService(CarDataApi.class).getPlayerCarPrice(playerCar).Tower
				.getValue());
		return upgradeCost;
	}


	/**
	 * As getCenterTurretCost, but the gem price is the car's SideWeapon price.
	 */
	public final ResourceAmount getSideWeaponCost() {
		PlayerCar playerCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		ResourceAmount upgradeCost =
			getUpgradeCost(CarsStorage.CarSaveStorage.SideWeaponLevel,
				GameApplication.getService(CarDataApi.class).getPlayerCarPrice(playerCar).SideWeapon
					.getValue());
		return upgradeCost;
	}

	/**
	 * A free resurrect is used before any gems. If neither covers it, the gem price is queued so
	 * processTaskQueue can try again.
	 */
	public final void resurrect(int priceGems)
	{
		if (PlayerSave.FreeResurrect.getInt() > 0) {
			PlayerSave.FreeResurrect.decreaseInt(1);
			fireNotice("EVENT_PLAYER_RESURRECTED");
		}
		else if (PlayerSave.PlayerGems.decreaseInt(priceGems)) {
			fireNotice("EVENT_PLAYER_RESURRECTED");
		}
		else
		{
			addToTaskQueue(TaskHolder.TaskType.resurrection, priceGems, null);
		}
	}

	/**
	 * Money only; a failed payment queues the price.
	 */
	public final void skipMission(int priceMoney)
	{
		if (PlayerSave.PlayerMoney.decreaseInt(priceMoney)) {
			fireNotice("EVENT_MISSION_SKIPPED");
		}
		else
		{
			addToTaskQueue(TaskHolder.TaskType.skipMission, priceMoney, null);
		}
	}

	/**
	 * Same order as resurrect: FreeRoll first, then gems, and otherwise the price is queued.
	 */
	public final void buyRoll(int priceGems)
	{
		if (PlayerSave.FreeRoll.getInt() > 0) {
			PlayerSave.FreeRoll.decreaseInt(1);
			fireNotice("EVENT_ROLL_PURCHASED");
		}
		else if (PlayerSave.PlayerGems.decreaseInt(priceGems)) {
			fireNotice("EVENT_ROLL_PURCHASED");
		}
		else
		{
			addToTaskQueue(TaskHolder.TaskType.roll, priceGems, null);
		}
	}

	/**
	 * Always upgrades the selected car.
	 */
	public final void buyUpgrade(CarsStorage.CarSaveStorage carSaveStorage)
	{
		PlayerCar selectedCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		purchaseUpgrade(selectedCar, carSaveStorage);
	}

	/**
	 * Binds every storage and has to run before any PlayerSave entry or car part is read, because
	 * those have no storage until then. It then seeds a first-launch save and migrates older saves
	 * step by step.
	 */
	@Override
	public void setup()
	{
		final CarsStorage cs = carsStorage;
		StorageManager sm = GameApplication.getService(StorageManager.class);
		// One wrapper slot per car, indexed by ordinal, and each car is kept in its own file named
		// after the car.
		cs.carSaves = new StorableWrapper[PlayerCar.values().length];
		for (PlayerCar playerCar : PlayerCar.values()) {
			StorableWrapper<CarsStorage.CarSaveStorage> storage = SyncWrappers.wrap(new EnumStorage<CarsStorage.CarSaveStorage>(
				"storage" + playerCar.name() + ".bin", "<CAR_STORAGE_SECRET>"));
			cs.carSaves[playerCar.ordinal()] = sm.register(storage, true);
		}

		// Every part receives the whole per-car array.
		for (CarsStorage.CarSaveStorage carSaveStorage : CarsStorage.CarSaveStorage.values()) {
			carSaveStorage.setup(cs.carSaves);

		}
		// The guard keeps a second setup call from registering the player file again.
		if (playerStorage == null)
		{
			playerStorage = GameApplication.getService(StorageManager.class)
				.register(
					SyncWrappers.wrap(new EnumStorage<PlayerSave>("playerApi.bin", "<PLAYER_STORAGE_SECRET>")), true);
			EnumStorage.setupAll(playerStorage, PlayerSave.values());
		}

		// first launch: default resources and the starting car
		if (playerStorage.getOrDefault(PlayerSave.PlayerCars, null) == null) {
			// A missing PlayerCars entry marks a fresh save. The starting values are six keys, no
			// gems, no money and level 1.
			PlayerSave.PlayerKeys.put(6);
			PlayerSave.PlayerGems.put(0);
			PlayerSave.PlayerMoney.put(0);
			PlayerSave.PlayerLevel.put(1);

			PlayerCar playerCar = PlayerCar.Car1;

			PlayerSave.PlayerCars.put(ArrayUtils.asArray(new PlayerCar[] { playerCar }));
			assert ArrayUtils.contains(playerCar, (Object[]) PlayerSave.PlayerCars.get()) : "Player has no car " + playerCar;
			PlayerSave.PlayerSelectedCar.put(playerCar);
			// From a fresh 0 these raise each bonus to 1, capped at 1.
			PlayerSave.BonusDoubleCoinsLevel.increaseInt(1, 1);
			PlayerSave.BonusDoubleWeaponLevel.increaseInt(1, 1);
			PlayerSave.BonusMagnetLevel.increaseInt(1, 1);
			PlayerSave.BonusWrenchLevel.increaseInt(1, 1);
			PlayerSave.BonusBoostLevel.increaseInt(1, 1);
			PlayerSave.BonusScoreLevel.increaseInt(1, 1);
			// Every car but Car1 starts with centre turret level 1.
			for (PlayerCar c : PlayerCar.values()) {
				if (c != PlayerCar.Car1) {
					CarsStorage.CarSaveStorage.CenterTurretLevel.put(c, 1);
				}
			}

		}
		// step-by-step migration of older saves
		String upgradeVersion = playerStorage.getOrDefault(PlayerSave.UpgradeVersion, null);
		// A save without UpgradeVersion predates versioning. Each block moves one version up and
		// falls into the next, so a fresh or unversioned save runs all four steps in one call and
		// a v4 save runs none.
		if (upgradeVersion == null)
		{
			upgradeVersion = "v1";
			PlayerSave.UpgradeVersion.put(upgradeVersion);

			PlayerSave.LevelGameCounter.put(0);
			// Replays one level-up analytics event per level already reached; a level-3 save sends
			// events for levels 1, 2 and 3.
			for (int i = 1; i <= PlayerSave.PlayerLevel.getInt(); i++) {
				AbstractAnalytics analytics = GameApplication.getService(AbstractAnalytics.class);
				analytics.track("level", "level up", String.valueOf(i),
						0L);
			}
		}
		if (upgradeVersion.equals("v1")) {
			upgradeVersion = "v2";
			PlayerSave.UpgradeVersion.put(upgradeVersion);
			PlayerSave.CurrentMission.put(1);
			PlayerSave.Goal1Objectives.put(0);
			PlayerSave.Goal2Objectives.put(0);
			PlayerSave.Goal3Objectives.put(0);
		}
		if (upgradeVersion.equals("v2")) {
			upgradeVersion = "v3";
			PlayerSave.UpgradeVersion.put(upgradeVersion);
			PlayerSave.DailyTimer.put(0l);
			PlayerSave.DailyCurrentDay.put(1);
			PlayerSave.DailyStars.put(0);
			PlayerSave.DailyReward.put(0);
		}
		if (upgradeVersion.equals("v3")) {
			upgradeVersion = "v4";
			PlayerSave.UpgradeVersion.put(upgradeVersion);
			PlayerSave.FTUEStep.put(0);
			PlayerSave.FreeBoost.put(0);
			PlayerSave.FreeResurrect.put(0);
			PlayerSave.FreeScoreMultiply.put(0);
			PlayerSave.FreeBonusMultiply.put(0);
			PlayerSave.FreeRoll.put(1);
			PlayerSave.NextRoll.put(0);
		}

	}

	/**
	 * Five bonuses cost money and stop at level 15; BonusDoubleCoinsLevel costs gems and stops at
	 * 2. A price of 0 makes the call do nothing, which is always the case for
	 * BonusDoubleCoinsLevel once it reaches level 2.
	 */
	public final void buyBonus(PlayerSave bonus) {
		assert (bonus.name().startsWith("Bonus"));
		final int cost = getBonusPrice(bonus);
		if (cost > 0)
		{
			switch (bonus) {
				case BonusMagnetLevel:
				case BonusDoubleWeaponLevel:
				case BonusWrenchLevel:
				case BonusScoreLevel:
				case BonusBoostLevel:
					if (PlayerSave.PlayerMoney.decreaseInt(cost))
					{
						bonus.increaseInt(1, 15);
						fireNotice(BONUS_UPGRADED_EVENT, bonus);
					}
					else
					{
						// A failed payment queues the bonus for processTaskQueue.
						queueBonusTask(bonus);
					}
					break;
				case BonusDoubleCoinsLevel:
					if (PlayerSave.PlayerGems.decreaseInt(cost))
					{
						bonus.increaseInt(1, 2);
						fireNotice(BONUS_UPGRADED_EVENT, bonus);
					}
					else
					{
						queueBonusTask(bonus);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Only checks that the gems cover the price plus reserved; no gems are taken here. On a
	 * shortfall it fires NOT_ENOUGH_RESOURCES_EVENT and queues the bonus.
	 */
	public final void buyStartBonus(RaceStatAndBonusApi.StartBonus startBonus) {
		if (PlayerSave.PlayerGems.isEnoughInt(startBonus.getPrice() + startBonus.reserved)) {
			fireNotice("EVENT_START_BONUS_PURCHASED", startBonus);
		}
		else
		{
			fireNotice(NOT_ENOUGH_RESOURCES_EVENT, PlayerSave.PlayerGems, startBonus.getPrice());
			addToTaskQueue(TaskHolder.TaskType.startBonus, startBonus, null);
		}
	}

	/**
	 * BonusDoubleCoinsLevel costs 200 while at level 0 or 1 and 0 afterwards. The other bonuses
	 * cost five times the levelPrices entry found for their level, so an entry of 100 gives 500.
	 */
	public final int getBonusPrice(PlayerSave bonus) {
		assert bonus.name().startsWith("Bonus");
		if (bonus == PlayerSave.BonusDoubleCoinsLevel) {
			return (PlayerSave.BonusDoubleCoinsLevel.getInt() <= 1 ? 200 : 0);
		}
		IntHolder valueHolder = ArrayUtils.findFirst(levelPrices, bonus.getInt(),
			IntHolder.VALUE_MATCHER);
		return valueHolder.getValue() * 5;
	}

	/**
	 * Needs the unlock level and a car not yet owned; otherwise it returns false and queues
	 * nothing. After payment the car is appended to PlayerCars and selected. A failed gem payment
	 * queues the car and returns false.
	 */
	public final boolean buyCar(PlayerCar car) {
		PlayerCarPrice carPrice = GameApplication.getService(CarDataApi.class).getPlayerCarPrice(car);
		int unlockLevel = carPrice.UnlockLevel.getValue();
		boolean enoughLevel = PlayerSave.PlayerLevel.getInt() >= unlockLevel;
		PlayerCar[] array = (PlayerCar[]) PlayerSave.PlayerCars.get();
		boolean isBought = ArrayUtils.contains(car, array);
		if (enoughLevel && !isBought)
		{
			int priceGems = carPrice.CarPrice.getValue();
			if (PlayerSave.PlayerGems.decreaseInt(priceGems))
			{
				PlayerCar[] appended = ArrayUtils.append2(array, car);
				PlayerSave.PlayerCars.put(appended);
				PlayerSave.PlayerSelectedCar.put(car);
				return true;
			}
			else
			{
				addToTaskQueue(TaskHolder.TaskType.car, car, null);
			}

		}
		return false;
	}

	/**
	 * Drops every queued task, and taskQueue goes back to null.
	 */
	public final void clearTaskQueue()
	{
		if (taskQueue != null) {
			taskQueue.clear();
			taskQueue = null;
		}
	}

	/**
	 * The queue is created on the first add. object becomes TaskHolder.data and object2 becomes
	 * TaskHolder.extra; of the replays in processTaskQueue, only the color task reads extra, as
	 * the car.
	 */
	final void addToTaskQueue(TaskHolder.TaskType type, Object object, Object object2) {
		if (taskQueue == null) {
			taskQueue = new ArrayList<>();
		}
		taskQueue.add(new TaskHolder(type, object, object2));
	}

	/**
	 * Mirrors buyBonus without paying: false when the price is 0, otherwise whether the matching
	 * currency covers it.
	 */
	public final boolean canBuyBonus(PlayerSave bonus)
	{
		final int cost = getBonusPrice(bonus);
		if (cost != 0) {

			switch (bonus) {
				case BonusMagnetLevel:
				case BonusDoubleWeaponLevel:
				case BonusWrenchLevel:
				case BonusScoreLevel:
				case BonusBoostLevel:
					return PlayerSave.PlayerMoney.isEnoughInt(cost);
				case BonusDoubleCoinsLevel:
					return PlayerSave.PlayerGems.isEnoughInt(cost);
				default:
					break;
			}
		}

		return false;
	}

	/**
	 * True for BonusDoubleCoinsLevel past level 1, and for any other bonus whose levelPrices entry
	 * is 0.
	 */
	public final boolean isBonusFree(PlayerSave bonus)
	{
		return getBonusPrice(bonus) == 0;
	}

	/**
	 * A null car means the selected car. A part already above level 0 whose price comes out as 0
	 * or less is reported as not upgradeable. Parts other than the four weapon and armor parts
	 * return false.
	 */
	public final boolean canUpgrade(PlayerCar car, CarsStorage.CarSaveStorage carSaveStorage)
	{
		PlayerCar selectedCar = car != null ? car : (PlayerCar) PlayerSave.PlayerSelectedCar.get();
		int level = carSaveStorage.getInt(selectedCar);
		int price = getUpgradePrice(carSaveStorage);
		if (price <= 0 && level != 0) {
			return false;
		}
		boolean result = false;
		switch (carSaveStorage) {
			case ArmorLevel:
			case MainWeaponLevel:
				result = PlayerSave.PlayerMoney.isEnoughInt(price);
				break;
			case SideWeaponLevel:
				result = this.getSideWeaponCost().isAffordable();
				break;
			case CenterTurretLevel:
				result = this.getCenterTurretCost().isAffordable();
				break;

			default:
				break;
		}
		return result;
	}

	/**
	 * Replays queued purchases from newest to oldest, then clears the queue. Each replay calls the
	 * normal purchase method, so a task that still cannot be paid is added again after the current
	 * index and then dropped by the final clear. Returns true when a pass ran, and false when the
	 * queue was empty or a pass was already running.
	 */
	public final boolean processTaskQueue() {
		if (!processingTasks && taskQueue != null) {
			processingTasks = true;

			for (int i = taskQueue.size() - 1; i >= 0; i--)
			{
				switch (taskQueue.get(i).type) {
					case upgrade:
						// Upgrades are replayed on the car selected now, because the task stores
						// only the part.
						PlayerCar selectedCar = (PlayerCar) PlayerSave.PlayerSelectedCar.get();
						purchaseUpgrade(selectedCar, (CarsStorage.CarSaveStorage)taskQueue.get(i).data);
						break;
					case coinPack:
						GameApplication.getService(ShopApi.class)
						.buyMoney((ShopApi.MoneyShopItems)taskQueue.get(i).data);
						break;
					case keyPack:
						GameApplication.getService(ShopApi.class)
						.buyKeys((ShopApi.KeysShopItems)taskQueue.get(i).data);
						break;
					// Colour tasks carry the colour index as data and the car as extra.
					case color:
						GameApplication.getService(ShopApi.class)
						.buyCarColor((Integer)taskQueue.get(i).data, (PlayerCar)taskQueue.get(i).extra);
						break;
					case car:
						buyCar((PlayerCar)taskQueue.get(i).data);
						break;
					case bonus:
						buyBonus((PlayerSave)taskQueue.get(i).data);
						break;
					case resurrection:
						resurrect((Integer)taskQueue.get(i).data);
						break;
					case skipMission:
						skipMission((Integer)taskQueue.get(i).data);
						break;
					case roll:
						buyRoll((Integer)taskQueue.get(i).data);
						break;
					case startBonus:
						buyStartBonus((RaceStatAndBonusApi.StartBonus)taskQueue.get(i).data);
						break;
					default:
						break;
				}
			}
			clearTaskQueue();
			processingTasks = false;
			return true;
		}
		return false;
	}

/**
 * One deferred purchase: type picks the replay call, data is its argument and extra an optional
 * second one.
 */
static final class TaskHolder
	{
		TaskType type;
		Object data, extra;

		TaskHolder(TaskType type, Object data, Object extra) {
			this.type = type;
			this.data = data;
			this.extra = extra;
		}

public enum TaskType
		{
			upgrade, coinPack, color, car, bonus, keyPack, resurrection, skipMission, roll, startBonus
		}
}

	/**
	 * The player's save entries, kept in "playerApi.bin" by ordinal: new entries go at the end.
	 * Every put fires PLAYER_DATA_UPDATE_EVENT with the entry, the old and the new value; a
	 * decreaseInt that cannot be paid fires NOT_ENOUGH_RESOURCES_EVENT with the entry and the
	 * missing amount.
	 */
	public enum PlayerSave implements Configurable {
		PlayerMoney(Integer.class), PlayerGems(Integer.class), PlayerKeys(Integer.class),
		PlayerLevel(Integer.class), PlayerLevelScore(Long.class), PlayerHighScores(Long.class),
		PlayerCars(PlayerCar[].class), PlayerSelectedCar(PlayerCar.class),
		BonusMagnetLevel(Integer.class), BonusDoubleWeaponLevel(Integer.class), BonusWrenchLevel(Integer.class),
		BonusScoreLevel(Integer.class), BonusBoostLevel(Integer.class), BonusDoubleCoinsLevel(Integer.class),
		UpgradeVersion(String.class), LevelGameCounter(Integer.class),
		CurrentMission(Integer.class), Goal1Objectives(Integer.class), Goal2Objectives(Integer.class),
		Goal3Objectives(Integer.class),
		DailyTimer(Long.class), DailyCurrentDay(Integer.class), DailyStars(Integer.class), DailyReward(Integer.class),
		FTUEStep(Integer.class), FreeBoost(Integer.class), FreeResurrect(Integer.class),
		FreeScoreMultiply(Integer.class), FreeBonusMultiply(Integer.class), FreeRoll(Integer.class),
		NextRoll(Integer.class);

		/**
		 * The value type each entry is read with by get.
		 */
		private final Class<?> clazz;
		/**
		 * Set by setup through EnumStorage.setupAll; null before that.
		 */
		private StorableWrapper<PlayerSave> storage;

		PlayerSave(Class<?> clazz) {
			this.clazz = clazz;
		}

		@Override
		public final Class getClazz() {
			return clazz;
		}

		@Override
		public final void setup(StorableWrapper<? extends Configurable> storage) {
			this.storage = (StorableWrapper<PlayerSave>) storage;
		}

		/**
		 * Numbers that were never stored read as 0.
		 */
		public final <T> T get() {
			return (T) storage.get(this, clazz);
		}

		public final void put(Object value) {
			// The old value is read before writing so the notice can carry both values.
			Object old = get();
			storage.put(this, value);
			GameApplication.getService(PlayerApi.class).fireNotice(PLAYER_DATA_UPDATE_EVENT, this, old, value);
		}

		public final int getInt() {
			return storage.get(this, Integer.class);
		}

		public final void putInt(int value) {
			put(value);
		}

		public final long getLong() {
			return storage.get(this, Long.class);
		}

		public final void increaseInt(int value) {
			put(getInt() + value);
		}

		/**
		 * Adds value, but never past max.
		 */
		public final void increaseInt(int value, int max) {
			put(Math.min(getInt() + value, max));
		}

		public final void increaseLong(long value) {
			put(getLong() + value);
		}

		public final boolean isEnoughInt(int value) {
			return getInt() >= value;
		}

		/**
		 * Takes value only when all of it is there; otherwise nothing changes and false is
		 * returned.
		 */
		public final boolean decreaseInt(int value) {
			int current = getInt();
			if (current >= value) {
				put(current - value);
				return true;
			}
			// Example: with 30 held and 50 asked, nothing is taken and the notice carries 20.
			GameApplication.getService(PlayerApi.class).fireNotice(NOT_ENOUGH_RESOURCES_EVENT, this, value - current);
			return false;
		}
	}

	/**
	 * The ten player cars; the ordinal indexes the texture tables above and the car data rows.
	 */
	public enum PlayerCar {
		Car1, Car2, Car3, Car4, Car5, Car6, Car7, Car8, Car9, Car10;

		public final int getInt(CarsStorage.CarSaveStorage save) {
			return save.getInt(this);
		}

		/**
		 * Only compares levels; ownership is checked by isPurchased.
		 */
		public final boolean isUnlocked() {
			return PlayerSave.PlayerLevel.getInt() >= levelToUnlock();
		}

		public final int levelToUnlock() {
			return GameApplication.getService(CarDataApi.class).getPlayerCarPrice(this).UnlockLevel.getValue();
		}

		public final boolean isSelected() {
			return PlayerSave.PlayerSelectedCar.get() == this;
		}

		/**
		 * True when any part of the car can be upgraded now (see PlayerApi.canUpgrade).
		 */
		public final boolean canBeUpgraded() {
			for (CarsStorage.CarSaveStorage part : CarsStorage.CarSaveStorage.values()) {
				if (GameApplication.getService(PlayerApi.class).canUpgrade(this, part)) {
					return true;
				}
			}
			return false;
		}

		public final boolean isPurchased() {
			return ArrayUtils.contains(this, (PlayerCar[]) PlayerSave.PlayerCars.get());
		}

		/**
		 * The gem price of the car.
		 */
		public final int getPrice() {
			return GameApplication.getService(CarDataApi.class).getPlayerCarPrice(this).CarPrice.getValue();
		}

		/**
		 * The health the car starts a race with, from its armor level.
		 */
		public final float getArmor() {
			// Same clamped index as the HitDamage lookup in startRace, so armor levels 0 and 1
			// both read index 0.
			return GameApplication.getService(CarDataApi.class).getPlayerCarData(ordinal(), PlayerCarData.DataType.Armor).data[Math
				.max(0, getInt(CarsStorage.CarSaveStorage.ArmorLevel) - 1)];
		}

		/**
		 * Highest of the three weapon part levels; armor is not counted.
		 */
		public final int getWeaponMaxLevel() {
			return Math.max(getInt(CarsStorage.CarSaveStorage.MainWeaponLevel), Math.max(
				getInt(CarsStorage.CarSaveStorage.SideWeaponLevel), getInt(CarsStorage.CarSaveStorage.CenterTurretLevel)));
		}

		public final String getAtlasName() {
			return CAR_ATLAS_NAMES[ordinal()];
		}

		public final TextureAssetDescriptor getBodyTexture() {
			return getBodyTexture(getInt(CarsStorage.CarSaveStorage.CarColorIndex));
		}

		/**
		 * colorIndex must be 0 to 5, the number of body variants per car.
		 */
		public final TextureAssetDescriptor getBodyTexture(int colorIndex) {
			return CAR_BODY_TEXTURES[ordinal()][colorIndex];
		}

		public final TextureAssetDescriptor getShadowTexture() {
			return CAR_SHADOW_TEXTURES[ordinal()];
		}

		public final TextureAssetDescriptor getEmptyArmorTexture() {
			return CAR_CONTOUR_TEXTURES[ordinal()];
		}

		/**
		 * Armor shows from level 2 on; null below that. next gives the texture of the next level.
		 */
		public final TextureAssetDescriptor getArmorTexture(boolean next) {
			// ArmorLevel 1 with next gives 2, which is index 0; ArmorLevel 15 with next stays at
			// 15, which is index 13.
			int level = Math.min(getInt(CarsStorage.CarSaveStorage.ArmorLevel) + (next ? 1 : 0), 15);
			return level < 2 ? null : CAR_ARMOR_TEXTURES[ordinal()][level - 2];
		}

		/**
		 * With mountedOnly, null while the side weapon is not bought.
		 */
		public final TextureAssetDescriptor getSideWeaponTexture(boolean mountedOnly) {
			return mountedOnly && getInt(CarsStorage.CarSaveStorage.SideWeaponLevel) == 0 ? null : CAR_SIDE_WEAPON_TEXTURES[ordinal()];
		}

		/**
		 * Null for Car5 and Car10, and with mountedOnly while the turret is not bought.
		 */
		public final TextureAssetDescriptor getTurretTexture(boolean mountedOnly) {
			return mountedOnly && getInt(CarsStorage.CarSaveStorage.CenterTurretLevel) == 0 ? null : CAR_TURRET_TEXTURES[ordinal()];
		}

		public final TextureAssetDescriptor getMainWeaponBulletTexture(boolean next) {
			// Car6 (ordinal 5) uses row 0, like Car1. At MainWeaponLevel 0, bulletIndex still
			// gives 1, so the column is 0.
			return SIMPLE_BULLET_TEXTURES[ordinal() % 5][bulletIndex(CarsStorage.CarSaveStorage.MainWeaponLevel, next) - 1];
		}

		public final TextureAssetDescriptor getSideWeaponBulletTexture(boolean next) {
			// Looks the frame up by name; for example, SideWeaponLevel 3 gives laser_3.
			return CommonUtils.enumByName(Region.bullets.class, "laser_" + bulletIndex(CarsStorage.CarSaveStorage.SideWeaponLevel, next));
		}

		public final TextureAssetDescriptor getTurretBulletTexture(boolean next) {
			// Same lookup as the side-weapon bullet, with missile_ names.
			return CommonUtils.enumByName(Region.bullets.class, "missile_" + bulletIndex(CarsStorage.CarSaveStorage.CenterTurretLevel, next));
		}

		public final TextureAssetDescriptor getMagnetAreaTexture() {
			return Region.pickup.magnetaura;
		}

		/**
		 * The magnet area of the turret level (or the next one) relative to the largest, as
		 * RaceGenerationApi.createMagnetArea sizes it.
		 */
		public final float getMagnetAreaSizeCoefficient(boolean next) {
			// Turret level 1 without next gives step 0, so 175 / 500 = 0.35. Level 3 with next
			// gives step 3, so 208 / 500 = 0.416. Level 0 gives -1, which is clamped to 0.
			int level = getInt(CarsStorage.CarSaveStorage.CenterTurretLevel) - 1 + (next ? 1 : 0);
			return (float) BONUS_COST_STEPS[MathUtils.clampInt(level, 0, BONUS_COST_STEPS.length - 1)]
				/ BONUS_COST_STEPS[BONUS_COST_STEPS.length - 1];
		}

		/**
		 * Bullet frames run 1 to 15 with the level.
		 */
		private int bulletIndex(CarsStorage.CarSaveStorage save, boolean next) {
			// Level 0 reads as frame 1, and next at level 15 stays at 15.
			return MathUtils.clampInt(getInt(save) + (next ? 1 : 0), 1, 15);
		}
	}
}
