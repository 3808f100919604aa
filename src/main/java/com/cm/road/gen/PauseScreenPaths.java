/*
 * Holds scene paths for the pause screen's backgrounds, labels and settings, its five star slots
 * with their backgrounds, and two lock buttons, each one level under the PauseScreen root.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class PauseScreenPaths
{
	private static final String[] pathParts = new String[]{"PauseScreen"};

	public static final PathKey blackBg = new PathKey("PauseScreen", "bgblack");
	/**
	 * darkBg, darkBgSecond and darkBgThird are built from identical parts, so all three name the
	 * same bgdark path.
	 */
	public static final PathKey darkBg = new PathKey("PauseScreen", "bgdark");
	public static final PathKey darkBgSecond = new PathKey("PauseScreen", "bgdark");
	public static final PathKey darkBgThird = new PathKey("PauseScreen", "bgdark");
	public static final PathKey pausedText = new PathKey("PauseScreen", "txtpaused");
	public static final PathKey missionName = new PathKey("PauseScreen", "lMissionName");
	public static final PathKey settings = new PathKey("PauseScreen", "hSettings");
	/**
	 * The star background keys are declared in the order 1, 5, 4, 3, 2; the field names, not the
	 * declaration order, tie each key to its child.
	 */
	public static final PathKey starBg1 = new PathKey("PauseScreen", "hStarBg1");
	public static final PathKey starBg5 = new PathKey("PauseScreen", "hStarBg5");
	public static final PathKey starBg4 = new PathKey("PauseScreen", "hStarBg4");
	public static final PathKey starBg3 = new PathKey("PauseScreen", "hStarBg3");
	public static final PathKey starBg2 = new PathKey("PauseScreen", "hStarBg2");
	public static final PathKey star1 = new PathKey("PauseScreen", "hStar1");
	public static final PathKey star2 = new PathKey("PauseScreen", "hStar2");
	public static final PathKey star3 = new PathKey("PauseScreen", "hStar3");
	public static final PathKey star4 = new PathKey("PauseScreen", "hStar4");
	public static final PathKey star5 = new PathKey("PauseScreen", "hStar5");
	public static final PathKey lockMission = new PathKey("PauseScreen", "bLockMission");
	public static final PathKey lockDaily = new PathKey("PauseScreen", "bLockDaily");
}
