package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;

/**
 * The score needed to finish a player level, one row per level.
 */
@KeepClass
public class LevelScoresData {
	public int Level;
	public int Scores;
}
