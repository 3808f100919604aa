/*
 * Checks data that is in place once the game has started: the car data tables, key regeneration
 * over time, and translation lookups, each on a fresh RoadServices host that the After method
 * disposes.
 */
package com.cm.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;

import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tables from carDataApi.bin, keys, translation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class TimersTablesTest {
	final RoadServices game = new RoadServices();

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void tablesLoadFromTheBinOnTheDevice() {
		CarDataApi data = RoadServices.get(CarDataApi.class);
		// Expects 50 table entries, a price for every PlayerCar, and an enemy set for Car1 in the
		// level 1 generation matrix.
		assertEquals(50, data.getData().size());
		for (PlayerCar car : PlayerCar.values()) assertNotNull(data.getPlayerCarPrice(car));
		assertNotNull(data.getEnemiesSet(data.getGenerationMatrix(1).getBy(PlayerCar.Car1)));
	}

	@Test
	public void aKeyEveryFifteenMinutesUpToSix() {
		KeysGenerationApi keys = RoadServices.get(KeysGenerationApi.class);
		PlayerSave.PlayerKeys.put(3);
		// With 3 keys and a start time 31 minutes ago, two whole 15-minute periods have passed, so
		// the count reaches 5.
		KeysGenerationApi.SaveStorageKeys.KeysGenerationStartTime.put(System.currentTimeMillis() - 31 * 60 * 1000);
		keys.render(1);
		assertEquals(5, PlayerSave.PlayerKeys.getInt());
		// Five hours back would be 20 periods, but the count stops at 6.
		KeysGenerationApi.SaveStorageKeys.KeysGenerationStartTime.put(System.currentTimeMillis() - 5 * 60 * 60 * 1000);
		keys.render(1);
		assertEquals(6, PlayerSave.PlayerKeys.getInt());
	}

	@Test
	public void translationOfAKnownAndAnUnknownKey() {
		TranslationApi t = RoadServices.get(TranslationApi.class);
		assertEquals("Level", t.translate("TXT_LEVEL"));
		// An unknown key is returned unchanged.
		assertEquals("NO_SUCH_KEY", t.translate("NO_SUCH_KEY"));
	}
}
