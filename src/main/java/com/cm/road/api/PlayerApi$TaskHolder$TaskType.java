package com.cm.road.api;

/**
 * Kinds of deferred purchase; processTaskQueue picks the retry call from this value.
 */
public enum PlayerApi$TaskHolder$TaskType
		{
			upgrade, coinPack, color, car, bonus, keyPack, resurrection, skipMission, roll, startBonus
		}
