/*
 * Two-segment path ResultsScreen, gMainScreen, with two three-segment keys; getName on txtOk
 * returns the lowercase "txtok".
 */
package com.cm.road.gen;

/** ResultsScreen key paths. */
public final class ResultsScreenPaths2 {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"ResultsScreen", "gMainScreen"};

	public static final PathKey buttonGreen = new PathKey("ResultsScreen", "gMainScreen", "buttongreen");
	public static final PathKey txtOk = new PathKey("ResultsScreen", "gMainScreen", "txtok");

	public static String[] getPaths() {
		return paths;
	}
}
