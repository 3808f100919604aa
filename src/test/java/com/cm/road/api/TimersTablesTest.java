package com.cm.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;

import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J30 tables from carDataApi.bin, J33 keys, J18 daily stars, J25 tutorial step, J36 translation. */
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
		assertEquals(50, data.getData().size());
		for (PlayerCar car : PlayerCar.values()) assertNotNull(data.getPlayerCarPrice(car));
		assertNotNull(data.getEnemiesSet(data.getGenerationMatrix(1).getBy(PlayerCar.Car1)));
	}

	@Test
	public void aKeyEveryFifteenMinutesUpToSix() {
		KeysGenerationApi keys = RoadServices.get(KeysGenerationApi.class);
		PlayerSave.PlayerKeys.put(3);
		KeysGenerationApi.SaveStorageKeys.KeysGenerationStartTime.put(System.currentTimeMillis() - 31 * 60 * 1000);
		keys.render(1);
		assertEquals(5, PlayerSave.PlayerKeys.getInt());
		KeysGenerationApi.SaveStorageKeys.KeysGenerationStartTime.put(System.currentTimeMillis() - 5 * 60 * 60 * 1000);
		keys.render(1);
		assertEquals(6, PlayerSave.PlayerKeys.getInt());
	}

	@Test
	public void dailyStarAndStreakResetAfterAMissedDay() {
		DailyChallengeApi daily = RoadServices.get(DailyChallengeApi.class);
		PlayerSave.DailyCurrentDay.put(3);
		GameObject star = GameObject.create();
		star.type = ObjectType.Bonus;
		star.objectId = "daily";
		RoadServices.get(RaceApi.class).fireNotice(RaceApi.objectKilledEvent, star);
		assertEquals(1, PlayerSave.DailyStars.getInt());
		PlayerSave.DailyTimer.put(PlayerSave.DailyTimer.getLong() - 3 * 86400000L);
		daily.render(1);
		assertEquals(0, PlayerSave.DailyStars.getInt());
		assertEquals(1, PlayerSave.DailyCurrentDay.getInt());
	}

	@Test
	public void tutorialStepFollowsTheLevel() {
		FtueApi ftue = RoadServices.get(FtueApi.class);
		assertEquals(0, ftue.step);
		ftue.advanceStep();
		assertEquals(5, ftue.step);
		PlayerSave.PlayerLevel.put(5);
		ftue.setup();
		assertEquals(14, ftue.step);
	}

	@Test
	public void translationOfAKnownAndAnUnknownKey() {
		TranslationApi t = RoadServices.get(TranslationApi.class);
		assertEquals("Level", t.translate("TXT_LEVEL"));
		assertEquals("NO_SUCH_KEY", t.translate("NO_SUCH_KEY"));
	}
}
