/*
 * Three-segment path MainScreen, bMissionScreen, hReward; it shares its leaf with the daily and
 * achievements reward paths, and only the middle segment tells them apart.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainMissionRewardPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bMissionScreen", "hReward"};

	public static String[] getPaths() {
		return paths;
	}
}
