/*
 * Covers the daily challenge, mission goals and their paid skip, achievement tiers and their
 * rewards, distance counting, a spend-keys goal and the tutorial step. Progress is driven by
 * firing race notices through RaceApi.fireNotice and by calling render on services directly. Time
 * is moved by rewriting the stored timestamps, not by waiting. Each test runs on a fresh
 * RoadServices, whose constructor also sets the ToastScreen counter back to 0.
 */
package com.cm.road.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.android.ShadowAndroidGraphics;
import cm.common.gdx.android.ShadowInlineGLSurfaceView;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.api.AchievementApi.AchievementSave;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.RaceGenerationApi.BonusType;
import com.cm.road.api.RoadServices.ToastScreen;
import com.cm.road.api.helpers.RaceFrameVars;
import com.cm.road.model.common.MissionGoalData;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The daily challenge, missions and their skip, achievements, the tutorial step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowInlineGLSurfaceView.class })
public class ProgressTest {
	// Built anew for each test, which also sets ToastScreen.toasts to 0, so every toast count
	// below starts from zero.
	final RoadServices game = new RoadServices();
	final RaceApi race = RoadServices.get(RaceApi.class);

	@After
	public void stop() {
		game.stop();
	}

	// Makes a pooled GameObject with only type, objectId and owner set; everything else keeps what
	// GameObject.create gives.
	GameObject object(ObjectType type, String id, GameObject owner) {
		GameObject o = GameObject.create();
		o.type = type;
		o.objectId = id;
		o.owner = owner;
		return o;
	}

	@Test
	public void dailyStarRewardsTheDayAndAMissedDayResetsTheStreak() {
		DailyChallengeApi daily = RoadServices.get(DailyChallengeApi.class);
		// Killing a Bonus whose objectId is "daily" earns the day's star: 1 star, a reward of 100
		// and one toast.
		race.fireNotice(RaceApi.objectKilledEvent, object(ObjectType.Bonus, "daily", null));
		assertEquals(1, PlayerSave.DailyStars.getInt());
		assertEquals(100, PlayerSave.DailyReward.getInt());
		assertEquals(1, ToastScreen.toasts);
		// the completed day rolls over to day 2
		PlayerSave.DailyTimer.put(PlayerSave.DailyTimer.getLong() - 86400000L);
		// Rendering after the timer was moved one day (86,400,000 ms) back treats the completed
		// day as over: the day becomes 2 and the stars return to 0.
		daily.render(1);
		assertEquals(2, PlayerSave.DailyCurrentDay.getInt());
		assertEquals(0, PlayerSave.DailyStars.getInt());
		race.fireNotice(RaceApi.objectKilledEvent, object(ObjectType.Bonus, "daily", null));
		// a day missed restarts at day 1
		PlayerSave.DailyTimer.put(PlayerSave.DailyTimer.getLong() - 2 * 86400000L);
		daily.render(1);
		assertEquals(0, PlayerSave.DailyStars.getInt());
		assertEquals(1, PlayerSave.DailyCurrentDay.getInt());
	}

	@Test
	public void missionGoalsAdvanceFromRaceNoticesAndASkipCostsTheReward() {
		MissionGoalTracker missions = RoadServices.get(MissionGoalTracker.class);
		RaceStatAndBonusApi stats = RoadServices.get(RaceStatAndBonusApi.class);
		// Level 6 sets which missions apply; starting a race is expected to succeed, and the
		// player's uiGroup is filled in before race.startRace.
		PlayerSave.PlayerLevel.put(6);
		// mission 1: kill 10, drive 500, collect 100 coins
		assertTrue(PlayerApi.startRace());
		race.playerObject.uiGroup = new LinkModelGroup<>();
		race.startRace();
		// Ten coin_10 bonuses make 100 coins, the full Goal3 count; nine enemy kills leave Goal1
		// at 9.
		for (int i = 0; i < 10; i++) stats.applyBonus(BonusType.coin_10);
		for (int i = 0; i < 9; i++) race.fireNotice(RaceApi.objectDestroyEvent, object(ObjectType.Enemy, "x", GameObject.create()));
		assertEquals(100, PlayerSave.Goal3Objectives.getInt());
		assertEquals(9, PlayerSave.Goal1Objectives.getInt());
		race.fireNotice(RaceApi.objectDestroyEvent, object(ObjectType.Enemy, "x", GameObject.create()));
		// The tenth kill and a distance of 500 complete the remaining goals; ten rendered frames
		// are then expected to show all goals complete and four toasts in total.
		stats.scoreState.distance = 500;
		for (int i = 0; i < 10; i++) race.render(0.016f);
		assertTrue(missions.isAllComplete());
		assertEquals(4, ToastScreen.toasts);

		// The skip costs the reward amount: 999 is refused and 1000 is accepted and leaves 0, so
		// the reward here is 1000.
		PlayerSave.PlayerMoney.put(999);
		RoadServices.get(PlayerApi.class).skipMission(missions.getRewardAmount());
		assertFalse(game.notices.contains("EVENT_MISSION_SKIPPED"));
		PlayerSave.PlayerMoney.put(1000);
		RoadServices.get(PlayerApi.class).skipMission(missions.getRewardAmount());
		assertTrue(game.notices.contains("EVENT_MISSION_SKIPPED"));
		assertEquals(0, PlayerSave.PlayerMoney.getInt());
	}

	@Test
	public void anAchievementTierIsReachedAndItsRewardConsumed() {
		// Level 10, with the game state set to raceInProgress without starting a race; 25000 enemy
		// kills are expected to reach RoadWarior tier 1 with a reward of 10 gems.
		PlayerSave.PlayerLevel.put(10);
		race.frameVars.gameState = RaceFrameVars.GameState.raceInProgress;
		for (int i = 0; i < 25000; i++) race.fireNotice(RaceApi.objectDestroyEvent, object(ObjectType.Enemy, "x", GameObject.create()));
		assertEquals(10, AchievementSave.RoadWarior.getReward());
		assertEquals(1, AchievementSave.RoadWarior.getLevel());
		int gems = PlayerSave.PlayerGems.getInt();
		// Consuming the reward adds its 10 gems and sets the pending reward back to 0.
		AchievementSave.RoadWarior.consumeReward();
		assertEquals(gems + 10, PlayerSave.PlayerGems.getInt());
		assertEquals(0, AchievementSave.RoadWarior.getReward());

		// distance counts in whole units, the fraction carried on to the next score update
		RaceStatAndBonusApi stats = RoadServices.get(RaceStatAndBonusApi.class);
		// Distance rises by 0.6 per update to 2.4. Counting whole units and carrying the remainder
		// gives 2 (0, then 1 with 0.2 carried, then 0, then 1); truncating each 0.6 step alone
		// would give 0.
		for (int i = 1; i <= 4; i++) {
			stats.scoreState.distance = i * 0.6f;
			race.fireNotice(RaceStatAndBonusApi.eventScoreUpdated, 0);
		}
		assertEquals(2, AchievementSave.Globetrotter.getScore());
	}

	@Test
	public void aSpendKeysGoalCountsKeysSpentWithinTheHour() {
		PlayerSave.PlayerLevel.put(6);
		// Goal slot 0 is rewritten as a spend-keys goal of 5 that starts at 0, so the result does
		// not depend on which mission level 6 assigned.
		MissionGoalData goal = RoadServices.get(MissionGoalTracker.class).goals[0];
		goal.factory = MissionGoalData.Factory.MissionGoalSpendKeys;
		goal.current = 0;
		goal.objective = 5;
		// the first spend opens the hour, the next one counts, a gain counts nothing
		PlayerSave.PlayerKeys.put(PlayerSave.PlayerKeys.getInt() - 1);
		PlayerSave.PlayerKeys.put(PlayerSave.PlayerKeys.getInt() - 1);
		PlayerSave.PlayerKeys.put(PlayerSave.PlayerKeys.getInt() + 1);
		assertEquals(1, goal.current);
	}

	@Test
	public void tutorialStepFollowsTheLevel() {
		FtueApi ftue = RoadServices.get(FtueApi.class);
		// The step starts at 0, advanceStep moves it to 5, and setup at level 5 places it at 14.
		assertEquals(0, ftue.step);
		ftue.advanceStep();
		assertEquals(5, ftue.step);
		PlayerSave.PlayerLevel.put(5);
		ftue.setup();
		assertEquals(14, ftue.step);
	}
}
