/*
 * Three-segment path StartGameComponent, bScore, bScorePrice, with one four-segment key ending in
 * "premicon".
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameScorePricePaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bScore", "bScorePrice"};

	public static final PathKey premIcon = new PathKey("StartGameComponent", "bScore", "bScorePrice", "premicon");

	public static String[] getPaths() {
		return paths;
	}
}
