/*
 * Two-segment path StartGameComponent, bStart, and one three-segment key ending in "iStart".
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameStartPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bStart"};

	public static final PathKey iStart = new PathKey("StartGameComponent", "bStart", "iStart");

	public static String[] getPaths() {
		return paths;
	}
}
