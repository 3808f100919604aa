/*
 * Tracks progress on the three goals of the current mission, both during races and across
 * sessions. setup loads the mission's goal rows and restores saved counters from three PlayerSave
 * slots. It subscribes to race, stat and player notices only when the mission exists.
 * consumeNotice counts discrete events such as bonuses, kills, score, key spends and upgrades,
 * while update advances the distance- and time-based goals each frame. Both paths share the bonus
 * flags and the distance marks that reset clears at race start. Every change is clamped to the
 * objective and passed to saveGoalIfChanged, which persists the value and shows a toast on
 * completion.
 */
package com.cm.road.api;

import static com.cm.road.api.RaceGenerationApi.BonusType.boost;
import static com.cm.road.api.RaceGenerationApi.BonusType.coin;
import static com.cm.road.api.RaceGenerationApi.BonusType.coin_10;
import static com.cm.road.api.RaceGenerationApi.BonusType.magnet;
import static com.cm.road.api.RaceGenerationApi.BonusType.score_2x;
import static com.cm.road.api.RaceGenerationApi.BonusType.score_3x;
import static com.cm.road.api.RaceGenerationApi.BonusType.score_4x;
import static com.cm.road.api.RaceGenerationApi.BonusType.score_5x;
import static com.cm.road.api.RaceGenerationApi.BonusType.wrench;
import static com.cm.road.model.common.EnemyData.EnemyId.armor_a;
import static com.cm.road.model.common.EnemyData.EnemyId.armor_b;
import static com.cm.road.model.common.EnemyData.EnemyId.armor_c;
import static com.cm.road.model.common.EnemyData.EnemyId.fuel_a;
import static com.cm.road.model.common.objects.ObjectType.Barricade;
import static com.cm.road.model.common.objects.ObjectType.Bonus;
import static com.cm.road.model.common.objects.ObjectType.Enemy;
import static com.cm.road.model.common.objects.ObjectType.EnemyMissile;
import static com.cm.road.model.common.objects.ObjectType.ExplosionArea;
import static com.cm.road.model.common.objects.ObjectType.ExplosionAreaPlayer;
import static com.cm.road.model.common.objects.ObjectType.ExplosionFlyingArea;
import static com.cm.road.model.common.objects.ObjectType.MagnetArea;
import static com.cm.road.model.common.objects.ObjectType.Player;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;

import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.RaceGenerationApi.BonusType;
import com.cm.road.api.RaceStatAndBonusApi.StartBonus;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.gen.Region;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.MissionGoalData;
import com.cm.road.model.common.MissionGoalData.Factory;
import com.cm.road.model.common.MissionGoalData.PickupType;
import com.cm.road.model.common.MissionGoalData.UpgradeType;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs setup before any other call. The counting paths are consumeNotice and update, and all work
 * is skipped unless FtueApi.isLevel6Reached() is true and a mission was loaded.
 */
public class MissionGoalTracker  extends BaseModule implements Updatable {

	/**
	 * Service handles fetched once in setup through GameApplication.getService; they stay null
	 * until then.
	 */
	private RaceApi raceApi ;
	private RaceStatAndBonusApi raceStatApi;
	private PlayerApi playerApi;
	private TranslationApi textApi;
	private ToastApi notifier;
	private FtueApi config;
	
	/**
	 * Three goal copies for the current mission, stored at index goalId - 1 by loadMission; every
	 * loop here uses the fixed bound 3.
	 */
	public MissionGoalData[] goals;
	/**
	 * Persisted slot for each goal index, in the same order as goals; it holds the goal's saved
	 * current value.
	 */
	public PlayerSave[] goalSaves;
	
	/**
	 * Read from PlayerSave.CurrentMission in setup and clamped to at least 0.
	 */
	public int missionNumber;
	/**
	 * noMission is set when loadMission finds no goalId 3 row for missionNumber; it blocks update,
	 * consumeNotice and the notice subscription.
	 */
	public boolean noMission, goalsLoaded;
	
	/**
	 * Slots for objects reported by onObjectAdded while sideswipeTracking is on; update counts a
	 * slot on the pass after the one that marked it consumed.
	 */
	private List<ObjectSlot> sideswipeObjects;
	private List<MissionGoalData> missionGoalList;
	
	/**
	 * Flat table addressed as missionId * 3 + goalIndex; its six entries hold rows for missionId 0
	 * and 1 only.
	 */
	private int[] savedProgress;
	/**
	 * Apart from survivedTime (seconds), these are distance or score values captured when a streak
	 * restarts, and goals report distance minus mark. Example: distance 1250 with coinStart 1000
	 * gives current 250.
	 */
	private float survivedTime, distanceStart, coinStart, collectCoinsStart, killAllStart, lanesStart, damageStart, pickupsStart;
	/**
	 * highScoreAtStart is the saved high score snapshotted at reset. keyCooldownEnd is a
	 * wall-clock millisecond deadline for the key-spend window, with 0 meaning no window is open.
	 */
	private long highScoreAtStart, keyCooldownEnd;
	/**
	 * Lane seen on the previous update; null after reset so the first frame sets a baseline
	 * instead of counting as a change.
	 */
	private RaceWorldData.Lanes lastLanes;
	
	/**
	 * The bonus flags are set and cleared by bonus notices and are not cleared by reset.
	 * pickupTaken passes a non-coin, non-wrench pickup from consumeNotice to the next update.
	 * sideswipeTracking is set by restoreProgress.
	 */
	private boolean magnetActive, doubleShot, multiplierActive, boostActive, missionActive, pickupTaken, sideswipeTracking;
	
	/**
	 * Regex for the literal {objective} token; the braces are escaped because replaceAll reads
	 * them as regex syntax.
	 */
	private String[] objectivePattern = {"\\{objective\\}"};
	/**
	 * Shared buffer that callers fill with the objective value just before calling
	 * formatObjective, so each fill must directly precede its format call.
	 */
	private String[] objectiveReplacement = {""};
	
	/**
	 * Seconds counted since reset for the timed-pickup goal; once it reaches 10 it is pinned at
	 * 20.
	 */
	private float pickupTimer;
	
	// replaces the {objective} placeholder with the current replacement value
	private String formatObjective(String text)
	{
		// replaceAll treats the replacement as a regex replacement string, but every writer here
		// stores a plain integer, so no $ or backslash reaches it.
		String result = new String(text);
		// The loop covers only index 0, matching the single pattern and replacement pair.
		for (int i = 0; i <= 0; i++)
		{
			result = result.replaceAll(objectivePattern[i], objectiveReplacement[i]);
		}
		return result;
	}
	
	/**
	 * Only MissionGoalUpgrade goals of the matching type react, and they take newLevel directly.
	 * Example: objective 5 and an upgrade to level 7 sets current to 7, which is clamped to 5 and
	 * completes the goal.
	 */
	private void applyUpgrade(UpgradeType type, int newLevel)
	{
		for (int goalIndex = 0; goalIndex < 3; goalIndex++)
		{	
			MissionGoalData goal = goals[goalIndex];
			
			// Completed goals are skipped, so a finished goal is never rewritten or toasted again.
			if (goal.current != goal.objective)
			{
				int previousGoalValue = goal.current;
				switch (goal.factory)
				{
					case MissionGoalUpgrade:
						if (type == goal.upgradeType)
		    				goal.current = newLevel;
						break;				
				}
				
				// Clamping and saving happen only when this call changed the value, which avoids
				// redundant save writes.
				if (previousGoalValue != goal.current)
				{
                    goal.current = Math.min(goal.objective, goal.current);
					saveGoalIfChanged(goalIndex);
                    
				}
			}
		}
	}
	
	/**
	 * Returns an empty string for an index outside 0..2; otherwise it fills in the objective and
	 * formats the translated new-mission text.
	 */
	private String getNewMissionText(int goalIndex)
	{
		String result = "";
		if (goalIndex >= 0 && goalIndex < 3)
		{
			MissionGoalData goal = goals[goalIndex];
			objectiveReplacement[0] = String.valueOf(goal.objective);
			result = formatObjective(textApi.translate(goal.newMissionText));
		}
		return result;
	}
	
	/**
	 * Same pattern as getNewMissionText, but uses the banner text that is shown on completion.
	 */
	private String getBannerText(int goalIndex)
	{
		String result = "";
		if (goalIndex >= 0 && goalIndex < 3)
		{			
			MissionGoalData goal = goals[goalIndex];
			objectiveReplacement[0] = String.valueOf(goal.objective);
			result = formatObjective(textApi.translate(goal.bannerText));
		}		
		return result;
	}
	
	/**
	 * Non-cumulative goals are written only when complete, so their partial progress is lost at
	 * the next reset, while cumulative goals persist every change. The stored value is compared
	 * first, so an unchanged value neither rewrites the save nor shows the toast again.
	 */
	private void saveGoalIfChanged(int goalIndex)
	{
		MissionGoalData goal = goals[goalIndex];
        if (goal.cumulative || goal.current == goal.objective)
        {
			if (goalSaves[goalIndex].getInt() != goal.current)
			{
				goalSaves[goalIndex].putInt(goal.current);
                if (goal.current == goal.objective)
                {
					notifier.showToast(getBannerText(goalIndex));
					// The second toast fires only on the change that completes the last of the
					// three goals.
					if (isAllComplete())
					{
						notifier.showToast("Mission completed!");
                    }
                }
            }
        }
	}
	
	/**
	 * Fraction from 0 to 1, because change paths clamp current to objective; an index outside 0..2
	 * returns 0.
	 */
	public final float getProgress(int goalIndex)
	{
		if (goalIndex >= 0 && goalIndex < 3)
		{
			MissionGoalData goal = goals[goalIndex];
			// Float division, so a goal with objective 0 yields NaN or infinity instead of
			// throwing.
			return (float)goal.current / (float)goal.objective;
		}
		return 0;
	}	
	
	/**
	 * Reads savedProgress slot missionId * 3 + goalIdex and divides by the objective of the goal
	 * loaded at that index. Example: missionId 1 and goalIdex 2 read slot 5; a missionId above 1
	 * is outside the six-slot array.
	 */
	public final float getGoalProgress(int missionId, int goalIdex)
	{
		return (float)savedProgress[missionId * 3 + goalIdex] / (float)goals[goalIdex].objective;
	}
	
	/**
	 * Integer division groups missions in threes: 1 to 3 give level 1 and 4 to 6 give level 2,
	 * capped at 10 from mission 28. Mission 0 gives (-1)/3 = 0, so level 1.
	 */
	public final int getLevel()
	{
		return Math.min((missionNumber - 1) / 3 + 1, 10);
	}
	
	/**
	 * Per-frame path for goals measured by distance, time or lane; event-driven goals fall through
	 * as no-ops here.
	 */
	public final void update(float tpf)
	{
		if (!missionActive)
			return;

		// Once all goals are complete, or the progression gate isn't reached, the loop doesn't run
		// at all.
		if (noMission || isAllComplete() || !FtueApi.isLevel6Reached())
			return;
		
		for (int goalIndex = 0; goalIndex < 3; goalIndex++)
		{	
			MissionGoalData goal = goals[goalIndex];
			
			if (goal.current != goal.objective)
			{
				int previousGoalValue = goal.current;
                // Read once per goal, so every distance goal in a frame sees the same value.
                float currentDistance = raceStatApi.scoreState.distance;
				switch (goal.factory)
        		{
					case MissionGoalGold:
						break;
					case MissionGoalScore:
						break;
					case MissionGoalPickup:
						break;
					case MissionGoalUpgrade:
						break;
					case MissionGoalDistance:
						goal.current = (int)(currentDistance - distanceStart);
						break;
					case MissionGoalMultiplier:
						break;
					// coinStart moves to the current distance on each coin pickup in
					// consumeNotice, so this measures distance since the last coin collected.
					case MissionGoalAvoidCoins:
						goal.current = (int)(currentDistance - coinStart);
						break;
					// collectCoinsStart moves when a coin bonus is destroyed with no owner, which
					// restarts this streak.
					case MissionGoalCollectAllCoins:
						goal.current = (int)(currentDistance - collectCoinsStart);						
						break;
					// Only accumulates seconds here; completion is decided in consumeNotice when
					// the Player object is destroyed.
					case MissionGoalDie:
		    			survivedTime += tpf;
						break;
					case MissionGoalBoostKill:
						break;
					case MissionGoalDestroyMissile:
						break;
					// Counts every lane change after the first observed lane. Example: lanes A, A,
					// B, C over four frames add 2.
					case MissionGoalChangeLanes:
						{
						    RaceWorldData.Lanes currentLane = RaceWorldData.findLane(raceApi.playerObject);
							if (currentLane != lastLanes)
							{
								if (lastLanes != null)
									goal.current++;
								lastLanes = currentLane;
							}
						}
						break;
					// Completes only in a frame where all four bonus flags are true together.
					case MissionGoalPickupStack:
						if (boostActive && magnetActive && doubleShot && multiplierActive)
						{
							goal.current = goal.objective;
						}
						break;
					// The timer adds tpf until 10 seconds have passed, then is pinned at 20. From
					// then on, every frame copies bonusScore into current.
					case MissionGoalPickupTimed:
						if (pickupTimer < 20)
		    				pickupTimer += tpf;
		    			if (pickupTimer >= 10)
		    			{
		    				pickupTimer = 20;
		    				goal.current = raceStatApi.scoreState.bonusScore;
		    			}
						break;
					// A pickup seen by consumeNotice restarts the streak at the present kill score
					// or distance. Otherwise current is the gain since that mark, using score when
					// goal.score is set.
					case MissionGoalAvoidPickups:
						if (pickupTaken)
						{
			    			if (goal.score)
			    				pickupsStart = raceStatApi.scoreState.killScore;
			    			else
			    				pickupsStart = currentDistance;
			    			goal.current = 0;
			    			pickupTaken = false;	
						}
						else
						{
							if (goal.score)
								goal.current = (int)(raceStatApi.scoreState.killScore - pickupsStart);
							else
								goal.current = (int)(currentDistance - pickupsStart);
						}
						break;
					// Any lane change, including the first frame after reset while lastLanes is
					// null, restarts the streak; staying in a lane reports the distance covered
					// since then.
					case MissionGoalAvoidLanes:
						{
						    RaceWorldData.Lanes currentLane = RaceWorldData.findLane(raceApi.playerObject);
							if (currentLane != lastLanes)
							{
								lastLanes = currentLane;
								lanesStart = currentDistance;
								goal.current = 0;
							}
							else
							{
								goal.current = (int)(currentDistance - lanesStart);
							}
						}
						break;
					// damageStart moves on every Player HP-change notice, so this is the distance
					// since the last one.
					case MissionGoalAvoidDamage:
						goal.current = (int)(currentDistance - damageStart);
						break;
					// killAllStart moves whenever an Enemy is destroyed with no owner, which
					// restarts this streak.
					case MissionGoalKillAll:
						goal.current = (int)(currentDistance - killAllStart);
						break;
					case MissionGoalAvoidMissile:
						break;
					case MissionGoalAvoidBarricade:
						break;
					case MissionGoalDestroyBarricade:
						break;
					case MissionGoalKill:
						break;
					case MissionGoalSpendKeys:
						break;
					// Two-pass scheme: a slot is marked consumed on one pass and counted and
					// removed on a later pass. If onObjectAdded reports the same object in
					// between, it clears the mark and the wait starts over. Only Barricade objects
					// count when goal.barricade is set, otherwise only Enemy objects; other
					// consumed slots are dropped without counting.
					case MissionGoalSideswipe:
	        			if (!sideswipeObjects.isEmpty())
	        			{
	        				// Removals are collected and applied after the loop, because removing
	        				// during a for-each over an ArrayList throws
	        				// ConcurrentModificationException.
	        				List<ObjectSlot> toDelete = new ArrayList<ObjectSlot>();
	        				for (ObjectSlot gameObject : sideswipeObjects)
	        				{
	        					if (gameObject.consumed)
	        					{
	        						if (goal.barricade)
	        						{
	        							if (gameObject.object.isType(Barricade))
	        								goal.current++;
	        						}
	        						else if (gameObject.object.isType(Enemy))
	        							goal.current++;
	        						
	        						toDelete.add(gameObject);
	        					}
	        					else
	        						gameObject.consumed = true;
	        				}
	        				
	        				for (ObjectSlot gameObject : toDelete)
	        					sideswipeObjects.remove(gameObject);
	        				
	        				toDelete.clear();
	        			}
						break;
					case MissionGoalLeaderBoard:
						break;
        		}
        		
				// The shared tail of every goal loop: cap at the objective, then persist or toast
				// through saveGoalIfChanged.
				if (previousGoalValue != goal.current)
				{
                    goal.current = Math.min(goal.objective, goal.current);
					saveGoalIfChanged(goalIndex);
                    
				}
			}
		}
	}
	
	/**
	 * Does nothing unless restoreProgress enabled sideswipe tracking. An object already tracked
	 * has its consumed mark cleared instead of gaining a duplicate slot.
	 */
	public final void onObjectAdded(GameObject gameObject)
	{
		if (sideswipeTracking)
		{
			for (ObjectSlot slot : sideswipeObjects)
			{
				if (slot.object == gameObject)
				{
					slot.consumed = false;
					return;
				}
			}
			sideswipeObjects.add(new ObjectSlot(this, gameObject));
		}
	}
	
	/**
	 * Example: mission 10 gives level (9/3)+1 = 4, so a reward of 4000.
	 */
	public final int getRewardAmount()
	{
		return getLevel() * 1000;
	}
	
	/**
	 * Copies the three current values into row missionId of savedProgress; only rows 0 and 1 fit
	 * the six slots.
	 */
	public final void saveGoals(int missionId)
	{
		for (int goalId = 0; goalId < 3; goalId++)
		{
			savedProgress[missionId * 3 + goalId] = goals[goalId].current;
		}
	}
	
	/**
	 * Chooses the icon by the goal factory's name; an index outside 0..2 returns null.
	 */
	public final TextureAssetDescriptor getGoalRegion(int goalIndex)
	{
		if (goalIndex >= 0 && goalIndex < 3)
		{
			return Region.mission.valueOf(goals[goalIndex].factory.name());
		}
		return null;
	}
	
	public final String getTitle()
	{
		return textApi.translate("TXT_MISSION") + " " + missionNumber;
	}
	
	/**
	 * Central event handler. Race start and game over toggle missionActive, and each later block
	 * matches one notice id.
	 */
	@Override
	public void consumeNotice(Notice event) {
		super.consumeNotice(event);

		// The progression and noMission gates come before even the start and game-over handling,
		// so missionActive never changes while they hold.
		if (!FtueApi.isLevel6Reached() || noMission)
			return;
		
		if (event.matchesId(RaceApi.startRaceEvent))
		{
			// reset runs before missionActive is set, so marks and goals are fresh before the
			// first counted frame.
			reset();
			missionActive = true;
		}
		
		// The score, HP, key, upgrade and bonus-timer blocks below don't check missionActive, so
		// they also act between races.
		if (event.matchesId(RaceApi.gameOverEvent))
		{
			missionActive = false;
		}
		
		// After every goal is complete nothing below runs, including the bonus-timer flag updates.
		if (isAllComplete())
			return;
		
        if (event.matchesId(RaceStatAndBonusApi.eventBonusCollected))
        {
        	// The notice carries the BonusType at args[0] and the collected amount at args[1].
        	BonusType obj = (BonusType) event.args[0];
        	int val = (Integer) event.args[1];
        	
			if (missionActive)
			{
				for (int goalIndex = 0; goalIndex < 3; goalIndex++)
				{	
					MissionGoalData goal = goals[goalIndex];
					
					if (goal.current != goal.objective)
					{
						int previousGoalValue = goal.current;
						
                        // The mark moves inside the goal loop, so it runs once per incomplete goal
                        // with the same value.
                        if (obj == coin || obj == coin_10)
                        {
                        	coinStart = raceStatApi.scoreState.distance;
                        }
						
						switch (goal.factory)
		        		{
							// Adds the collected amount for either coin type; a useMagnet goal
							// counts only while magnetActive.
							case MissionGoalGold:
								if (obj == coin || obj == coin_10)
								{
									if (goal.useMagnet)
									{
										if (magnetActive)
											goal.current += val;
									}
									else
									{
										goal.current += val;
									}
								}
								break;
							case MissionGoalScore:
								break;
							case MissionGoalPickup:
								// Each pickup goal names one family: boost, wrench, magnet, or any
								// of the four score multipliers.
								if ((obj == boost && goal.pickupType == PickupType.speed) ||
									(obj == wrench && goal.pickupType == PickupType.wrench) ||	
									(obj == magnet && goal.pickupType == PickupType.magnet) ||
									((obj == score_2x || obj == score_3x || obj == score_4x  || obj == score_5x) && goal.pickupType == PickupType.score))
								{
				    				goal.current++;
								}
								break;
							case MissionGoalUpgrade:
								break;
							case MissionGoalDistance:
								break;
							case MissionGoalMultiplier:
								// The objective doubles as the required multiplier, so a goal with
								// objective 3 completes only on score_3x.
								if ((obj == score_2x && goal.objective == 2) ||
									(obj == score_3x && goal.objective == 3) ||
									(obj == score_4x && goal.objective == 4) ||
									(obj == score_5x && goal.objective == 5))
								{
				    				goal.current = goal.objective;
								}
								break;
							case MissionGoalAvoidCoins:
								break;
							case MissionGoalCollectAllCoins:
								break;
							case MissionGoalDie:
								break;
							case MissionGoalBoostKill:
								break;
							case MissionGoalDestroyMissile:
								break;
							case MissionGoalChangeLanes:
								break;
							case MissionGoalPickupStack:
								break;
							case MissionGoalPickupTimed:
								break;
							case MissionGoalAvoidPickups:
								break;
							case MissionGoalAvoidLanes:
								break;
							case MissionGoalAvoidDamage:
								break;
							case MissionGoalKillAll:
								break;
							case MissionGoalAvoidMissile:
								break;
							case MissionGoalAvoidBarricade:
								break;
							case MissionGoalDestroyBarricade:
								break;
							case MissionGoalKill:
								break;
							case MissionGoalSpendKeys:
								break;
							case MissionGoalSideswipe:
								break;
							case MissionGoalLeaderBoard:
								break;
		        		}
						
						
						if (previousGoalValue != goal.current)
						{
		                    goal.current = Math.min(goal.objective, goal.current);
							saveGoalIfChanged(goalIndex);
		                    
						}
					}
				}
			}
        }
        // Score goals update here, whether or not a race is active.
        if (event.matchesId(RaceStatAndBonusApi.eventScoreUpdated))
        {
			for (int goalIndex = 0; goalIndex < 3; goalIndex++)
			{	
				MissionGoalData goal = goals[goalIndex];
				
				if (goal.current != goal.objective)
				{
					int previousGoalValue = goal.current;
					switch (goal.factory)
	        		{
						case MissionGoalScore:
			    			// A plain score goal mirrors killScore. A highScore goal completes
			    			// once killScore exceeds the high score snapshotted at reset.
			    			if (!goal.highScore)
			    				goal.current = raceStatApi.scoreState.killScore;
			    			else
			    			{
			    				if (raceStatApi.scoreState.killScore > highScoreAtStart)
			    					goal.current = goal.objective;
			    			}
			    			break;
						case MissionGoalUpgrade:
							break;
						case MissionGoalGold:
							break;
						case MissionGoalPickup:
							break;
						case MissionGoalMultiplier:
							break;
						case MissionGoalDistance:
							break;
						case MissionGoalAvoidCoins:
							break;
						case MissionGoalCollectAllCoins:
							break;
						case MissionGoalDie:
							break;
						case MissionGoalBoostKill:
							break;
						case MissionGoalDestroyMissile:
							break;
						case MissionGoalChangeLanes:
							break;
						case MissionGoalPickupStack:
							break;
						case MissionGoalPickupTimed:
							break;
						case MissionGoalAvoidPickups:
							break;
						case MissionGoalAvoidLanes:
							break;
						case MissionGoalAvoidDamage:
							break;
						case MissionGoalKillAll:
							break;
						case MissionGoalAvoidMissile:
							break;
						case MissionGoalAvoidBarricade:
							break;
						case MissionGoalDestroyBarricade:
							break;
						case MissionGoalKill:
							break;
						case MissionGoalSpendKeys:
							break;
						case MissionGoalSideswipe:
							break;
						case MissionGoalLeaderBoard:
							break;
	        		}
	        		
					if (previousGoalValue != goal.current)
					{
	                    goal.current = Math.min(goal.objective, goal.current);
						saveGoalIfChanged(goalIndex);
					}
				}
			}
        }
        // The notice carries the destroyed GameObject at args[0]; its owner decides which switch
        // runs.
        if (event.matchesId(RaceApi.objectDestroyEvent))
        {
        	GameObject object = (GameObject) event.args[0];
	
			if (missionActive)
			{
				// Enemy, Player, EnemyMissile and Barricade go through the goal loop; all other
				// types reach the Bonus handling below.
				if (ArrayUtils.contains(object.type, new ObjectType[] {Enemy, Player, EnemyMissile, Barricade}))
				{
		    		for (int goalIndex = 0; goalIndex < 3; goalIndex++)
		    		{	
		    			MissionGoalData goal = goals[goalIndex];
		    			
		    			if (goal.current != goal.objective)
		    			{
		    				int previousGoalValue = goal.current;
		    				// Example: objective 30 with survivedTime 25.4 at destruction
		    				// completes the goal, while 31 does not.
		    				if (object.isType(Player))
		    				{
		    					if (goal.factory == MissionGoalData.Factory.MissionGoalDie && survivedTime <= goal.objective)
	    						{
	    							goal.current = goal.objective;
	    						}
		    				}
		    				else if (object.owner == null)
		    				{
		    					// Ownerless destructions drive the avoid-style counters and the
		    					// kill-all streak reset.
		    					switch (goal.factory)
			            		{
			            			case MissionGoalScore:
			                			break;
			                		case MissionGoalUpgrade:
			                			break;
			                		case MissionGoalGold:
			                			break;
			                		case MissionGoalPickup:
			                			break;
			                		case MissionGoalMultiplier:
			                			break;
			                		case MissionGoalDistance:
			                			break;
			                		case MissionGoalAvoidCoins:
			                			break;
			                		case MissionGoalCollectAllCoins:
			                			break;
			                		case MissionGoalDie:
			                			break;
			                		case MissionGoalBoostKill:
			                			break;
			                		case MissionGoalDestroyMissile:
			                			break;
			                		case MissionGoalChangeLanes:
			                			break;
			                		case MissionGoalPickupStack:
			                			break;
			                		case MissionGoalPickupTimed:
			                			break;
			                		case MissionGoalAvoidPickups:
			                			break;
			                		case MissionGoalAvoidLanes:
			                			break;
			                		case MissionGoalAvoidDamage:
			                			break;
			                		case MissionGoalKillAll:
			                			// Compares object.type directly rather than through
			                			// isType, which the other cases use.
			                			if (object.type == Enemy)
			                			{
			                				goal.current = 0;
			                				killAllStart = raceStatApi.scoreState.distance;
			                			}
			                			break;
			                		case MissionGoalAvoidMissile:
			                			if (object.isType(EnemyMissile))
			                				goal.current++;
			                			break;
			                		case MissionGoalAvoidBarricade:
			                			if (object.isType(Barricade))
			                				goal.current++;
			                			break;
			                		case MissionGoalDestroyBarricade:
		                				if (object.isType(Barricade))
		                					goal.current++;
			                			break;
			                		case MissionGoalKill:
			                			break;
			                		case MissionGoalSpendKeys:
			                			break;
			                		case MissionGoalSideswipe:
			                			break;
			                		case MissionGoalLeaderBoard:
			                			break;
			            		}
    							
		    				}
		    				else if (object.owner != null)
		    				{
		    					// Destructions with an owner drive the kill-style goals, which
		    					// inspect the owner's type.
		    					switch (goal.factory)
			            		{
			            			case MissionGoalScore:
			                			break;
			                		case MissionGoalUpgrade:
			                			break;
			                		case MissionGoalGold:
			                			break;
			                		case MissionGoalPickup:
			                			break;
			                		case MissionGoalMultiplier:
			                			break;
			                		case MissionGoalDistance:
			                			break;
			                		case MissionGoalAvoidCoins:
			                			break;
			                		case MissionGoalCollectAllCoins:
			                			break;
			                		case MissionGoalDie:
			                			break;
			                		case MissionGoalBoostKill:
					                    // Counts enemies whose owner is a player explosion or a
					                    // flying explosion area.
					                    if ((object.isType(Enemy) && 
					                    		(object.owner.isType(ExplosionAreaPlayer) || 
				                    			object.owner.isType(ExplosionFlyingArea))))
					                    {
					                    	goal.current++;
					                    }
			                			break;
			                		case MissionGoalDestroyMissile:
					                    if (object.isType(EnemyMissile) && 
				                    			(object.owner.isType(ExplosionAreaPlayer) || 
				                    			object.owner.isType(ExplosionFlyingArea)))
					                    {
			                				goal.current++;
					                    }
			                			break;
			                		case MissionGoalChangeLanes:
			                			break;
			                		case MissionGoalPickupStack:
			                			break;
			                		case MissionGoalPickupTimed:
			                			break;
			                		case MissionGoalAvoidPickups:
			                			break;
			                		case MissionGoalAvoidLanes:
			                			break;
			                		case MissionGoalAvoidDamage:
			                			break;
			                		case MissionGoalKillAll:
			                			break;
			                		case MissionGoalAvoidMissile:
			                			break;
			                		case MissionGoalAvoidBarricade:
			                			break;
			                		case MissionGoalDestroyBarricade:
			                			break;
			                		case MissionGoalKill:
					                    if (object.isType(Enemy))
					                    {
					                    	// && binds tighter than ||, so each line pairs one
					                    	// victim type with its own test. Miniboss means an
					                    	// EnemyData attachment is present; fuel and armor
					                    	// match fixed enemy ids.
					                    	if ((goal.vicType == MissionGoalData.VicType.any	|| 
				                			goal.vicType == MissionGoalData.VicType.miniboss && object.findAttachment(EnemyData.class) != null ||
						                    goal.vicType == MissionGoalData.VicType.fuel && object.objectId.equals(fuel_a.name()) ||
						                    goal.vicType == MissionGoalData.VicType.armor && (object.objectId.equals(armor_a.name()) || object.objectId.equals(armor_b.name()) || object.objectId.equals(armor_c.name()))))
						                    {
						                    	// After the victim filter, the death filter checks
						                    	// the double-shot or multiplier flag, or an
						                    	// ExplosionArea owner.
						                    	if (goal.deathType == MissionGoalData.DeathType.any ||
							                    goal.deathType == MissionGoalData.DeathType.doubleshot && doubleShot ||
							                    goal.deathType == MissionGoalData.DeathType.multiplier && multiplierActive ||
							                    goal.deathType == MissionGoalData.DeathType.area && object.owner.isType(ExplosionArea))
						                    	{
				                					goal.current++;
						                    	}
						                    }
					                    }
			                			break;
			                		case MissionGoalSpendKeys:
			                			break;
			                		case MissionGoalSideswipe:
			                			break;
			                		case MissionGoalLeaderBoard:
			                			break;
			            		}		                    	
		    				}
		    				
							if (previousGoalValue != goal.current)
							{
			                    goal.current = Math.min(goal.objective, goal.current);
								saveGoalIfChanged(goalIndex);
			                    
							}
		    			}
		    		}
				}
				else
				{
					// Bonus destructions only move marks. A coin with no owner restarts the
					// collect-all streak, and any owned pickup other than a coin or wrench sets
					// pickupTaken for the next update.
					if (object.isType(Bonus))
					{
						// Maps the object's id string to its BonusType constant by name.
						BonusType bonus = CommonUtils.enumByName(BonusType.class, object.objectId);
						if (object.owner == null)
						{
							if (bonus == coin || bonus == coin_10)
								collectCoinsStart = raceStatApi.scoreState.distance;
						}
						else
						{
							if (bonus != coin && bonus != coin_10 && bonus != wrench)
								pickupTaken = true;
						}						
					}
				}
			}
        }
        if (event.matchesId(RaceApi.objectHpChangeEvent))
        {
        	// Compares args[2] against the Player ObjectType; a match restarts the avoid-damage
        	// distance.
        	if (event.args[2] == Player)
        	{
    			damageStart = raceStatApi.scoreState.distance;
        	}
        }
        if (event.matchesIdArg(PlayerApi.PLAYER_DATA_UPDATE_EVENT, PlayerSave.PlayerKeys))
        {         	
        	// The notice carries the old and new key counts as Integer args 1 and 2.
        	int oldValue = (Integer) event.getArg(1);
        	int newValue = (Integer) event.getArg(2);
        	
        	// Only decreases in PlayerKeys reach the key goal, and increases are ignored.
        	if (newValue < oldValue)
        	{
    			for (int goalIndex = 0; goalIndex < 3; goalIndex++)
    			{	
    				MissionGoalData goal = goals[goalIndex];
    				
    				if (goal.current != goal.objective)
    				{
    					int previousGoalValue = goal.current;
    					// SpendKeys is the only handled factory; the other goals leave current
    					// unchanged, so no save follows.
    					switch (goal.factory)
    	        		{
    	        			case MissionGoalSpendKeys:
    	        				// keys only count while spent within the current one-hour window
    	        				long time = System.currentTimeMillis();
	        					// Example: after a window opens, spends at 10 and 20 minutes count
	        					// 1 and 2, while a spend at 65 minutes resets to 0 and opens a new
	        					// hour.
	        					if (keyCooldownEnd > time)
	        						goal.current++;
	        					else
	        					{
	        						// The first key spend after the window expires opens a new
	        						// window and resets the count, so that spend itself is not
	        						// counted.
	        						goal.current = 0;
	        						// 3,600,000 ms is one hour.
	        						keyCooldownEnd = time + 3600000;
	        					}
    	        				break;
    	          		}
						
						if (previousGoalValue != goal.current)
						{
		                    goal.current = Math.min(goal.objective, goal.current);
							saveGoalIfChanged(goalIndex);
		                    
						}
    				}                	
    			}
        	}
        }
        if (event.matchesId(PlayerApi.CAR_UPGRADED_EVENT))
        {
        	// The notice carries the car at args[0] and the upgraded storage field at args[1];
        	// only armor and main-weapon levels map to goal types.
        	PlayerCar car = (PlayerCar) event.args[0];
        	CarSaveStorage storage = (CarSaveStorage) event.args[1];
        	int newLevel = car.getInt(storage);
        	UpgradeType upgradeType = UpgradeType.none;
        	if (storage == CarSaveStorage.ArmorLevel)
        		upgradeType = UpgradeType.armor;
        	else if (storage == CarSaveStorage.MainWeaponLevel)
        		upgradeType = UpgradeType.mainweapon;
        	
        	if (upgradeType != UpgradeType.none)
        		applyUpgrade(upgradeType, newLevel);
        }
        // The level of whichever bonus was upgraded is assigned directly, while restoreProgress
        // uses the maximum of all six bonus levels.
        if (event.matchesId(PlayerApi.BONUS_UPGRADED_EVENT))
        {
        	PlayerSave save = (PlayerSave) event.args[0];
        	applyUpgrade(UpgradeType.pickup, save.getInt());
        }
        if (event.matchesId(RaceStatAndBonusApi.eventAddStartBonus))
        {
        	StartBonus bonus = (StartBonus) event.args[0];
        	// Start bonuses only set flags here; they are cleared by a later bonus-time-end notice
        	// for the matching BonusType.
        	switch (bonus)
        	{
        		case boost: boostActive = true; break;
        		case doubleScore: multiplierActive = true; break;
        		case powerTime: doubleShot = true; break;
        	}
        }
        if (event.matchesId(RaceStatAndBonusApi.eventBonusTimeStart))
        {
        	BonusType bonus = (BonusType) event.args[0];
        	switch (bonus)
        	{
        		case magnet: magnetActive = true; break;
        		case boost: boostActive = true; break;
        		case double_weapon: doubleShot = true; break;
        		case score_2x: 
        		case score_3x: 
        		case score_4x:
        		case score_5x: multiplierActive = true; break;
        	}
        }
        if (event.matchesId(RaceStatAndBonusApi.eventBonusTimeEnd))
        {
        	BonusType bonus = (BonusType) event.args[0];
        	switch (bonus)
        	{
        		case magnet: magnetActive = false; break;
        		case boost: boostActive = false; break;
        		case double_weapon: doubleShot = false; break;
        		case score_2x: 
        		case score_3x: 
        		case score_4x:
        		case score_5x: multiplierActive = false; break;
        	}
        }
	}
	
	/**
	 * Builds the translated reward label followed by "x" and the mission level.
	 */
	public final String getRewardLabel()
	{
		return textApi.translate("TXT_REWARD") + "x" + getLevel();
	}
	
	/**
	 * A complete goal shows its banner and an untouched goal shows the new-mission text. A partial
	 * goal shows its pause text as "current/objective text", or formats the objective into it when
	 * hideNum is set. Example: 3 of 10 gives "3/10 " plus the translated text.
	 */
	public final String getGoalDescription(int goalIndex)
	{
		if (goalIndex >= 0 && goalIndex < 3)
		{
			MissionGoalData goal = goals[goalIndex];
	    	if (goal.current == goal.objective)
    		{
	    		return getBannerText(goalIndex);
    		}
	    	else
	    	{
	    		if (goal.current != 0)
	    		{
	    			String result = "";
	    			// Always true here, since the outer check already bounded goalIndex.
	    			if (goalIndex >= 0 && goalIndex < 3)
	    			{
	    				// A goal without pause text falls back to the new-mission text even while
	    				// partly done.
	    				if (goal.pauseText.isEmpty())
	    					result = getNewMissionText(goalIndex);
	    				else
	    				{
	    					if (!goal.hideNum)
	    						result = goal.current + "/" + goal.objective + " " + textApi.translate(goal.pauseText);
	    					else
	    					{
	    						objectiveReplacement[0] = String.valueOf(goal.objective);
	    						result = formatObjective(textApi.translate(goal.pauseText));
	    					}
	    				}
	    			}
	    			return result;
	    		}
	    		else
	    			return getNewMissionText(goalIndex);
	    	}
		}
		else
			return "Wrong index!";
	}
	
	/**
	 * True only when all three goals have current equal to objective.
	 */
	public final boolean isAllComplete()
	{
		return isGoalComplete(0) && isGoalComplete(1) && isGoalComplete(2);
	}
	
	/**
	 * An index outside 0..2 counts as not complete.
	 */
	public final boolean isGoalComplete(int goalIndex)
	{
		if (goalIndex < 0 || goalIndex >= 3)
			return false;
		
		return goals[goalIndex].current == goals[goalIndex].objective;
	}
	
	/**
	 * Clears the per-race marks, snapshots the high score and detects a magnet already active on
	 * the player. It then reloads fresh goal copies and restores saved progress, unless every goal
	 * is already complete.
	 */
	public final void reset()
	{
		survivedTime = 0;
		distanceStart  = 0;
		coinStart = 0; 
		collectCoinsStart = 0;
		killAllStart = 0;
		lanesStart = 0; 
		damageStart = 0;
		pickupTimer = 0;
		sideswipeTracking = false;
		highScoreAtStart = PlayerSave.PlayerHighScores.getLong();
		sideswipeObjects.clear(); 
		lastLanes = null; 
		pickupTaken = false; 
		pickupsStart = 0;
		
		// Picks up a magnet that is already active as a child of the player, so magnet-dependent
		// gold goals count from the first coin.
		if (!magnetActive && raceApi.playerObject != null)
		{
			for (GameObject child: raceApi.playerObject.children)
				if (child.isType(MagnetArea) && child.uiClass != null)
				{
					magnetActive = true;
					break;
				}
		}
		
		// A fully complete mission keeps its goal objects as they are, so it stays complete.
		if (isAllComplete())
			return;
		
		// loadMission replaces the goal objects with fresh copies, so restoreProgress and the save
		// restore must come after it.
		loadMission(missionNumber);
		restoreProgress();
		
		for (int goalIndex = 0; goalIndex < 3; goalIndex++)
		{
			// Cumulative goals resume from their save; non-cumulative goals resume only if their
			// save shows completion, otherwise they restart from the fresh copy.
			if (goals[goalIndex].cumulative || goals[goalIndex].objective == goalSaves[goalIndex].getInt())
				goals[goalIndex].current = goalSaves[goalIndex].getInt();
		}
	}
	
	/**
	 * Scans rows in list order and stores each matching row's copy at goalId - 1. It returns true
	 * when it reaches goalId 3, so that row must come last for the mission. Without it the method
	 * returns false, after any earlier rows were already stored.
	 */
	public final boolean loadMission(int missionId)
	{
		for (MissionGoalData data: missionGoalList)
		{
			if (data.missionId != missionId)
				continue;
			
			goals[data.goalId - 1] = data.copy();
			
			if (data.goalId == 3)
				return true;
		}
		return false;
	}
	
	/**
	 * Applies progress that doesn't come from race events: it enables sideswipe tracking, opens
	 * the key window, reads upgrade levels and completes leaderboard goals. Each change goes
	 * through the usual clamp and save.
	 */
	public final void restoreProgress()
	{
		PlayerCar car;
		for (int goalIndex = 0; goalIndex < 3; goalIndex++)
		{	
			MissionGoalData goal = goals[goalIndex];
			int previousGoalValue = goal.current;
			if (goal.factory == Factory.MissionGoalSideswipe)
				sideswipeTracking = true;
			// For an unfinished key goal, an expired window is cleared; with no window open, the
			// count restarts at 0 and a new hour begins. A window still open survives resets.
			if (goal.factory == Factory.MissionGoalSpendKeys && goalSaves[goalIndex].getInt() != goal.objective)
			{
				long time = System.currentTimeMillis();
				if (keyCooldownEnd!= 0 && keyCooldownEnd < time)
					keyCooldownEnd = 0;
				if (keyCooldownEnd == 0)
				{
					goal.current = 0;
					goalSaves[goalIndex].put(0);
					keyCooldownEnd = time + 3600000;					
				}
			}
			if (goal.factory == Factory.MissionGoalUpgrade)
			{
    			switch (goal.upgradeType)
    			{
	    			case armor:
			    		// Takes the highest armor level among unlocked cars, so upgrades made
			    		// before this mission still count.
			    		for (int carId = 0; carId < PlayerCar.values().length; carId++)
			    		{
			    			car = PlayerCar.values()[carId];
			    			if (car.isUnlocked())
			    			{
			    				int level = car.getInt(CarSaveStorage.ArmorLevel);
			    				goal.current = Math.max(goal.current, level);
			    			}
			    		}
	    				break;
	    			case mainweapon:
			    		for (int carId = 0; carId < PlayerCar.values().length; carId++)
			    		{
			    			car = PlayerCar.values()[carId];
			    			if (car.isUnlocked())
			    			{
			    				int level = car.getInt(CarSaveStorage.MainWeaponLevel);
			    				goal.current = Math.max(goal.current, level);
			    			}
			    		}
	    				break;
	    			case pickup:
			    		// Takes the highest level among the six bonus upgrades.
			    		goal.current = Math.max(goal.current, PlayerSave.BonusBoostLevel.getInt());
			    		goal.current = Math.max(goal.current, PlayerSave.BonusDoubleWeaponLevel.getInt());
			    		goal.current = Math.max(goal.current, PlayerSave.BonusMagnetLevel.getInt());
			    		goal.current = Math.max(goal.current, PlayerSave.BonusScoreLevel.getInt());
			    		goal.current = Math.max(goal.current, PlayerSave.BonusWrenchLevel.getInt());
			    		goal.current = Math.max(goal.current, PlayerSave.BonusDoubleCoinsLevel.getInt());
	    				break;
    			}
			}
			if (goal.factory == Factory.MissionGoalLeaderBoard)
			{
				// Leaderboard goals complete as soon as progress is restored.
				goal.current = goal.objective;
			}
			if (previousGoalValue != goal.current)
			{
                goal.current = Math.min(goal.objective, goal.current);
				saveGoalIfChanged(goalIndex);
                
			}
		}	
	}
	
	@Override
	public void setup() {
		// All services must already be registered; setup only looks them up and never creates
		// them.
		raceApi = GameApplication.getService(RaceApi.class);
		raceStatApi = GameApplication.getService(RaceStatAndBonusApi.class);
		playerApi = GameApplication.getService(PlayerApi.class);
		textApi = GameApplication.getService(TranslationApi.class);
		notifier = GameApplication.getService(ToastApi.class);
		config = GameApplication.getService(FtueApi.class);
		sideswipeObjects = new ArrayList<ObjectSlot>();
		goals = new MissionGoalData[3];
		
		// Slot order matches goal indices 0, 1 and 2.
		goalSaves = new PlayerSave[] {PlayerSave.Goal1Objectives, PlayerSave.Goal2Objectives, PlayerSave.Goal3Objectives};
		missionGoalList = GameApplication.getService(CarDataApi.class).getMissionGoalData();
		
		// Two rows of three, filled by saveGoals(0) and saveGoals(1) below.
		savedProgress = new int[6];
		
		missionNumber = Math.max(PlayerSave.CurrentMission.getInt(), 0);

		// Also fills goals, so the restore loop below runs on the loaded copies.
		noMission = !loadMission(missionNumber);
		
		if (!noMission)
		{
			for (int goalIndex = 0; goalIndex < 3; goalIndex++)
			{
				// Same restore rule as in reset: cumulative saves always resume, and others resume
				// only when complete.
				if (goals[goalIndex].cumulative || goals[goalIndex].objective == goalSaves[goalIndex].getInt())
					goals[goalIndex].current = goalSaves[goalIndex].getInt();
			}

			// Both rows start with the same restored values.
			saveGoals(0);
			saveGoals(1);
			restoreProgress();
			// Notices are subscribed only when a mission exists, so with noMission set this object
			// receives none.
			consumeEventsFor(RaceStatAndBonusApi.class, RaceApi.class, PlayerApi.class);
		}
    }
	
}
