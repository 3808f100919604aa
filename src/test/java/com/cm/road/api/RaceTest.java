package com.cm.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J31 race generation on the box2d world, J32 race runtime and scoring. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class RaceTest {
	final RoadServices game = new RoadServices();
	final RaceApi race = RoadServices.get(RaceApi.class);
	final RaceStatAndBonusApi stats = RoadServices.get(RaceStatAndBonusApi.class);

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void aRaceSpawnsEnemiesFromTheTablesAndScoresDistance() {
		assertTrue(PlayerApi.startRace());
		assertEquals(5, PlayerSave.PlayerKeys.getInt());
		assertNotNull(race.playerObject.box2dBody);
		race.playerObject.uiGroup = new LinkModelGroup<>();
		race.startRace();
		for (int i = 0; i < 600; i++) race.render(0.016f);
		GameObject enemy = null;
		for (GameObject o : race.objects) if (o.type == ObjectType.Enemy) enemy = o;
		assertNotNull(enemy);
		assertNotNull(RoadServices.get(CarDataApi.class).getEnemyData(enemy.objectId));
		assertNotNull(enemy.box2dBody);
		assertTrue(stats.scoreState.weight > 0);
	}

	@Test
	public void raceCoinsAreCreditedOnceAtGameOver() {
		race.fireNotice(RaceApi.startGameEvent);
		stats.applyBonus(RaceGenerationApi.BonusType.coin);
		stats.applyBonus(RaceGenerationApi.BonusType.coin_10);
		int money = PlayerSave.PlayerMoney.getInt();
		race.endRace();
		assertEquals(money + 11, PlayerSave.PlayerMoney.getInt());
		assertTrue(game.notices.contains(RaceStatAndBonusApi.eventBonusCollected + " coin_10"));
	}
}
