/*
 * Two-segment path MainScreen, bAchievmentsScreen, and one key one level deeper whose leaf is
 * "lbiconachievement".
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainAchievmentsScreenPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bAchievmentsScreen"};

	public static final PathKey lbIconAchievement = new PathKey("MainScreen", "bAchievmentsScreen", "lbiconachievement");

	public static String[] getPaths() {
		return paths;
	}
}
