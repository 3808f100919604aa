/*
 * Three-segment path MainScreen, bAchievmentsScreen, hReward, handed out whole by getPaths; it
 * declares no child keys.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainAchievmentsRewardPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bAchievmentsScreen", "hReward"};

	public static String[] getPaths() {
		return paths;
	}
}
