/*
 * Drives races on the services that RoadServices starts. Generation spawns enemies with box2d
 * bodies as frames render, and kills, distance and coins are scored. Difficulty sets the score
 * rate and enemy counts. Two overlapping enemies bounce apart, and race coins are credited at race
 * end.
 */
package com.cm.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.helpers.GenerationData.EnemyTypeId;
import com.cm.road.api.helpers.onHit.BounceOnHit;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Race generation on the box2d world, race runtime and scoring (distance, kills, coins). */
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
	public void aRaceSpawnsEnemiesFromTheTablesAndScoresDistanceAndKills() {
		// Starting a race spends one key, from the first-launch 6 down to 5.
		assertTrue(PlayerApi.startRace());
		assertEquals(5, PlayerSave.PlayerKeys.getInt());
		assertNotNull(race.playerObject.box2dBody);
		race.playerObject.uiGroup = new LinkModelGroup<>();
		race.startRace();
		GameObject enemy = null;
		// the first enemy is killed before auto-fire kills or picked-up multipliers change the score
		for (int i = 0; i < 600 && enemy == null; i++) {
			race.render(0.016f);
			for (GameObject o : race.objects) if (o.type == ObjectType.Enemy) enemy = o;
		}
		assertNotNull(enemy);
		assertNotNull(enemy.box2dBody);
		assertTrue(stats.scoreState.distance > 0);
		// a kill by the player scores the enemy's table score
		race.applyDamage(enemy, enemy.health.maxHp, race.playerObject);
		race.render(0.016f);
		assertEquals(1, stats.scoreState.killCount);
		assertEquals(RoadServices.get(CarDataApi.class).getEnemyData(enemy.objectId).score, stats.scoreState.killScore);
	}

	@Test
	public void theDifficultyRaisesTheSpeedAndTheTenthEnemyComesPast395() {
		// Level 50 and a start-game notice, without race.startRace, are enough to fix the score
		// rate at 0.024.
		PlayerSave.PlayerLevel.put(50);
		race.fireNotice(RaceApi.startGameEvent);
		// difficulty 10 with the first car
		assertEquals(0.024f, stats.scoreState.distanceScoreRate, 1e-6f);
		// ENEMY10 count by distance: 0 at 395, 3 at 420, 5 at 500.
		assertEquals(0, EnemyTypeId.getEnemyCount(EnemyTypeId.ENEMY10, 395f), 0);
		assertEquals(3, EnemyTypeId.getEnemyCount(EnemyTypeId.ENEMY10, 420f), 0);
		assertEquals(5, EnemyTypeId.getEnemyCount(EnemyTypeId.ENEMY10, 500f), 0);
	}

	@Test
	public void collidingEnemiesArePushedApart() {
		// Two 40x40 enemies of equal mass overlap by 20 in x and 30 in y; the hit is expected to
		// push each 2 units apart along x, a from 100 to 98 and b from 120 to 122.
		GameObject a = GameObject.create(), b = GameObject.create();
		a.type = b.type = ObjectType.Enemy;
		a.mass = b.mass = 1;
		a.rect.setSize(40, 40);
		b.rect.setSize(40, 40);
		a.rect.setLocation(100, 100);
		b.rect.setLocation(120, 110);
		BounceOnHit.INSTANCE.onHit(a, b);
		assertEquals(98, a.rect.getX(), 0.001f);
		assertEquals(122, b.rect.getX(), 0.001f);
	}

	@Test
	public void raceCoinsAreCreditedOnceAtGameOver() {
		race.fireNotice(RaceApi.startGameEvent);
		// coin and coin_10 together are worth 11. Money is read after they are picked up and
		// before endRace, so the +11 shows they are credited at endRace, not at pickup.
		stats.applyBonus(RaceGenerationApi.BonusType.coin);
		stats.applyBonus(RaceGenerationApi.BonusType.coin_10);
		int money = PlayerSave.PlayerMoney.getInt();
		race.endRace();
		assertEquals(money + 11, PlayerSave.PlayerMoney.getInt());
		assertTrue(game.notices.contains(RaceStatAndBonusApi.eventBonusCollected + " coin_10"));
	}
}
