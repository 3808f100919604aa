/*
 * Exercises the player profile and purchases on services that a fresh RoadServices registers for
 * each test; the After method disposes that host. Saved values are set and read directly through
 * PlayerSave entries. Outcomes are checked on those values and on the notices RoadServices records
 * as "id arg0" strings. The tests cover first-launch defaults, a car bought after a gem shortfall,
 * upgrades, bonuses and start bonuses, turret and magnet values, and gem conversions.
 */
package com.cm.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;

import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.cm.road.gen.Region;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Profile and purchases, shop conversions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class PlayerShopTest {
	// A field initializer, so each test gets a newly started host; it must come before the two
	// fields below, which look up services this constructor registers.
	final RoadServices game = new RoadServices();
	final PlayerApi player = RoadServices.get(PlayerApi.class);
	final ShopApi shop = RoadServices.get(ShopApi.class);

	// Disposes the host after each test so the next test's RoadServices starts from a new
	// activity.
	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void firstLaunchGivesSixKeysLevelOneAndCar1() {
		assertEquals(6, PlayerSave.PlayerKeys.getInt());
		assertEquals(1, PlayerSave.PlayerLevel.getInt());
		assertSame(PlayerCar.Car1, PlayerSave.PlayerSelectedCar.get());
		assertEquals("v4", PlayerSave.UpgradeVersion.get());
		assertEquals(1, PlayerSave.FreeRoll.getInt());
	}

	@Test
	public void carBoughtWithGemsOnceACoinPackRunsTheQueue() {
		PlayerSave.PlayerLevel.put(99);
		PlayerSave.PlayerGems.put(0);
		// At level 99 with no gems the purchase fails, the car stays unbought, and a
		// not-enough-resources notice names PlayerGems.
		assertFalse(player.buyCar(PlayerCar.Car2));
		assertTrue(game.notices.contains(PlayerApi.NOT_ENOUGH_RESOURCES_EVENT + " PlayerGems"));
		assertFalse(PlayerCar.Car2.isPurchased());
		// Gems are set to the car price plus the gem cost of the first coin pack. Buying only the
		// pack is then expected to leave Car2 bought and selected and the gems at 0, so the
		// earlier failed car purchase goes through at this point.
		PlayerSave.PlayerGems.put(PlayerCar.Car2.getPrice() + ShopApi.MoneyShopItems.bSlot1.gemsToMoney.get());
		shop.buyMoney(ShopApi.MoneyShopItems.bSlot1);
		assertTrue(PlayerCar.Car2.isPurchased());
		assertSame(PlayerCar.Car2, PlayerSave.PlayerSelectedCar.get());
		assertEquals(0, PlayerSave.PlayerGems.getInt());
	}

	@Test
	public void upgradeBonusAndStartBonusNeedTheirCurrency() {
		PlayerSave.PlayerMoney.put(0);
		int armor = PlayerCar.Car1.getInt(CarSaveStorage.ArmorLevel);
		// With no money the upgrade leaves the armor level unchanged and sends a PlayerMoney
		// shortage notice.
		player.buyUpgrade(CarSaveStorage.ArmorLevel);
		assertEquals(armor, PlayerCar.Car1.getInt(CarSaveStorage.ArmorLevel));
		assertTrue(game.notices.contains(PlayerApi.NOT_ENOUGH_RESOURCES_EVENT + " PlayerMoney"));
		// Money equal to the upgrade price raises armor by exactly one and leaves 0.
		PlayerSave.PlayerMoney.put(player.getUpgradePrice(CarSaveStorage.ArmorLevel));
		player.buyUpgrade(CarSaveStorage.ArmorLevel);
		assertEquals(armor + 1, PlayerCar.Car1.getInt(CarSaveStorage.ArmorLevel));
		assertEquals(0, PlayerSave.PlayerMoney.getInt());

		// The exact bonus price buys one level, and the level is expected to read 2 afterwards,
		// with a BONUS_UPGRADED notice naming the bonus.
		PlayerSave.PlayerMoney.put(player.getBonusPrice(PlayerSave.BonusMagnetLevel));
		player.buyBonus(PlayerSave.BonusMagnetLevel);
		assertEquals(2, PlayerSave.BonusMagnetLevel.getInt());
		assertTrue(game.notices.contains(PlayerApi.BONUS_UPGRADED_EVENT + " BonusMagnetLevel"));

		// With 0 gems no purchase notice appears; 10 gems are enough for doubleScore.
		PlayerSave.PlayerGems.put(0);
		player.buyStartBonus(RaceStatAndBonusApi.StartBonus.doubleScore);
		assertFalse(game.notices.contains("EVENT_START_BONUS_PURCHASED doubleScore"));
		PlayerSave.PlayerGems.put(10);
		player.buyStartBonus(RaceStatAndBonusApi.StartBonus.doubleScore);
		assertTrue(game.notices.contains("EVENT_START_BONUS_PURCHASED doubleScore"));
	}

	@Test
	public void turretBulletsAndMagnetAreaFollowTheTurretLevel() {
		// Car3's centre turret starts at level 1; passing true instead of false switches the
		// bullet texture from missile_1 to missile_2 and gives a larger magnet area.
		assertEquals(1, PlayerCar.Car3.getInt(CarSaveStorage.CenterTurretLevel));
		assertSame(Region.bullets.missile_1, PlayerCar.Car3.getTurretBulletTexture(false));
		assertSame(Region.bullets.missile_2, PlayerCar.Car3.getTurretBulletTexture(true));
		assertTrue(PlayerCar.Car3.getMagnetAreaSizeCoefficient(false) < PlayerCar.Car3.getMagnetAreaSizeCoefficient(true));
	}

	@Test
	public void gemsConvertToCoinsAndKeys() {
		// 15 gems pay exactly for one coin pack and one keys pack: +1000 coins, +5 keys, 0 gems.
		// The second keys purchase, with no gems left, changes nothing.
		PlayerSave.PlayerGems.put(15);
		int money = PlayerSave.PlayerMoney.getInt(), keys = PlayerSave.PlayerKeys.getInt();
		shop.buyMoney(ShopApi.MoneyShopItems.bSlot1);
		shop.buyKeys(ShopApi.KeysShopItems.bSlot1);
		assertEquals(money + 1000, PlayerSave.PlayerMoney.getInt());
		assertEquals(keys + 5, PlayerSave.PlayerKeys.getInt());
		assertEquals(0, PlayerSave.PlayerGems.getInt());
		shop.buyKeys(ShopApi.KeysShopItems.bSlot1);
		assertEquals(keys + 5, PlayerSave.PlayerKeys.getInt());
	}
}
