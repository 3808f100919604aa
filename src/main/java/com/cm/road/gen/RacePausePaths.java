/*
 * Holds scene paths for the pause overlay inside the race screen's gPauseScreen group: click zone,
 * background, pause text and the pause-pressed actor.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class RacePausePaths
{
	private static final String[] pathParts = new String[]{"RaceScreen", "gPauseScreen"};

	public static final PathKey shortClickZone = new PathKey("RaceScreen", "gPauseScreen", "hShortClickZone");
	public static final PathKey pauseBg = new PathKey("RaceScreen", "gPauseScreen", "hPauseBg");
	public static final PathKey pauseText = new PathKey("RaceScreen", "gPauseScreen", "txtpause");
	public static final PathKey pausePressed = new PathKey("RaceScreen", "gPauseScreen", "pause-pressed");

	/**
	 * Returns the two-part parent path as the stored array.
	 */
	public static String[] getNames() {return pathParts;}
}
