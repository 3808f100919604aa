/*
 * Three-segment path StartGameComponent, bTimer, bTimerPrice, with one four-segment key ending in
 * "premicon".
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameTimerPricePaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bTimer", "bTimerPrice"};

	public static final PathKey premIcon = new PathKey("StartGameComponent", "bTimer", "bTimerPrice", "premicon");

	public static String[] getPaths() {
		return paths;
	}
}
