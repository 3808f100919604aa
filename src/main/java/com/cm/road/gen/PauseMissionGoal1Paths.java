/*
 * Holds scene paths for the first mission goal panel on the pause screen, each built from the
 * root, the aMissionGoal1 group and the child name.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class PauseMissionGoal1Paths
{
	private static final String[] pathParts = new String[]{"PauseScreen", "aMissionGoal1"};

	public static final PathKey completeBg = new PathKey("PauseScreen", "aMissionGoal1", "hBgComplete");
	public static final PathKey bg = new PathKey("PauseScreen", "aMissionGoal1", "iBg");
	public static final PathKey buttonBlue = new PathKey("PauseScreen", "aMissionGoal1", "buttonblue");
	public static final PathKey text = new PathKey("PauseScreen", "aMissionGoal1", "lText");
	public static final PathKey progressBarEmpty = new PathKey("PauseScreen", "aMissionGoal1", "missionprogressbarempty");
	public static final PathKey progress = new PathKey("PauseScreen", "aMissionGoal1", "aProgress");
	public static final PathKey complete = new PathKey("PauseScreen", "aMissionGoal1", "hComplete");

	/**
	 * Returns the two-part parent path shared with every key above, as the stored array itself.
	 */
	public static String[] getNames() {return pathParts;}
}
