/*
 * Three-segment path MainScreen, bDailyScreen, hReward, returned by getPaths; it declares no child
 * keys.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainDailyRewardPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bDailyScreen", "hReward"};

	public static String[] getPaths() {
		return paths;
	}
}
