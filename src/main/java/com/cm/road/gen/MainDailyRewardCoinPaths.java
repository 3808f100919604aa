/*
 * Three-segment path MainScreen, bDailyScreen, hRewardCoin, a sibling of the hReward path held by
 * MainDailyRewardPaths; no child keys.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainDailyRewardCoinPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bDailyScreen", "hRewardCoin"};

	public static String[] getPaths() {
		return paths;
	}
}
