/*
 * Three-segment path StartGameComponent, bSpeed, cPrice, and one key ending in "premicon"; the
 * price node here is named cPrice, while the score and timer branches use bScorePrice and
 * bTimerPrice.
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameSpeedPricePaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bSpeed", "cPrice"};

	public static final PathKey premIcon = new PathKey("StartGameComponent", "bSpeed", "cPrice", "premicon");

	public static String[] getPaths() {
		return paths;
	}
}
