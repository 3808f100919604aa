package com.cm.road.api.helpers;

import com.cm.road.api.ResourceAmount;

/**
 * One race's result: the level-up reward, whether the race set a new high score, the race score
 * and the new high score.
 */
public final class TimedEntry {
	public ResourceAmount levelUpReward;
	public boolean newHighScore;
	public long raceScore;
	public long highScore;
}
