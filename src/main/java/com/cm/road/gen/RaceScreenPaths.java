/*
 * Holds scene paths for the race screen HUD, namely the panel, empty life image, health group,
 * both player names, both short score labels and the pause panel, each one level under RaceScreen.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class RaceScreenPaths
{
	private static final String[] pathParts = new String[]{"RaceScreen"};

	public static final PathKey panel = new PathKey("RaceScreen", "panel");
	/**
	 * Child names with hyphens stay as written in the scene, unlike the field names.
	 */
	public static final PathKey lifeEmpty = new PathKey("RaceScreen", "life-empty");
	public static final PathKey health = new PathKey("RaceScreen", "aHealth");
	public static final PathKey myName = new PathKey("RaceScreen", "lMyName");
	public static final PathKey enemyName = new PathKey("RaceScreen", "lEnemyName");
	public static final PathKey shortMyScore = new PathKey("RaceScreen", "lShortMyScore");
	public static final PathKey shortEnemyScore = new PathKey("RaceScreen", "lShortEnemyScore");
	public static final PathKey pausePanel = new PathKey("RaceScreen", "pausepanel");

	public static String[] getNames() {return pathParts;}
}
