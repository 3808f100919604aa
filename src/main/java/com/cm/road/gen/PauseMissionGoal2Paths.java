/*
 * Holds scene paths for the second mission goal panel on the pause screen, each built from the
 * root, the aMissionGoal2 group and the child name.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class PauseMissionGoal2Paths
{
	private static final String[] pathParts = new String[]{"PauseScreen", "aMissionGoal2"};

	public static final PathKey completeBg = new PathKey("PauseScreen", "aMissionGoal2", "hBgComplete");
	public static final PathKey bg = new PathKey("PauseScreen", "aMissionGoal2", "iBg");
	public static final PathKey buttonBlue = new PathKey("PauseScreen", "aMissionGoal2", "buttonblue");
	public static final PathKey text = new PathKey("PauseScreen", "aMissionGoal2", "lText");
	public static final PathKey progressBarEmpty = new PathKey("PauseScreen", "aMissionGoal2", "missionprogressbarempty");
	public static final PathKey progress = new PathKey("PauseScreen", "aMissionGoal2", "aProgress");
	public static final PathKey complete = new PathKey("PauseScreen", "aMissionGoal2", "hComplete");

	/**
	 * Returns the two-part parent path shared with every key above, as the stored array itself.
	 */
	public static String[] getNames() {return pathParts;}
}
