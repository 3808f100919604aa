/*
 * Two-segment path MainScreen, bDailyScreen, plus one key one level below whose stored leaf is
 * "lbicondaily".
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainDailyScreenPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "bDailyScreen"};

	public static final PathKey lbIconDaily = new PathKey("MainScreen", "bDailyScreen", "lbicondaily");

	public static String[] getPaths() {
		return paths;
	}
}
