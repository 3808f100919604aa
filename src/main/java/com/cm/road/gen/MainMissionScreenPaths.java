/*
 * Two-segment path MainScreen, bMissionScreen, and one key below it; its leaf is stored as
 * "iMissionBG" with a capital G, so getName returns that.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainMissionScreenPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bMissionScreen"};

	public static final PathKey iMissionBg = new PathKey("MainScreen", "bMissionScreen", "iMissionBG");

	public static String[] getPaths() {
		return paths;
	}
}
