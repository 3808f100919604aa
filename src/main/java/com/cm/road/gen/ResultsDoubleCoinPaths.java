/*
 * Two-segment path ResultsScreen, hDoubleCoin, and one key below it whose leaf "bgdark" also
 * appears under several popups.
 */
package com.cm.road.gen;

/** ResultsScreen key paths. */
public final class ResultsDoubleCoinPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"ResultsScreen", "hDoubleCoin"};

	public static final PathKey bgDark = new PathKey("ResultsScreen", "hDoubleCoin", "bgdark");

	public static String[] getPaths() {
		return paths;
	}
}
