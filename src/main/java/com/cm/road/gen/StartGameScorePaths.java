/*
 * Two-segment path StartGameComponent, bScore, and five keys one level deeper; the bSpeed and
 * bTimer holders repeat the leaves iBg, hStar, hDone and lFree.
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameScorePaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bScore"};

	public static final PathKey iBg = new PathKey("StartGameComponent", "bScore", "iBg");
	public static final PathKey hStar = new PathKey("StartGameComponent", "bScore", "hStar");
	/**
	 * pickupScore, stored as "pickupscore", is the one leaf unique to this branch.
	 */
	public static final PathKey pickupScore = new PathKey("StartGameComponent", "bScore", "pickupscore");
	public static final PathKey hDone = new PathKey("StartGameComponent", "bScore", "hDone");
	public static final PathKey lFree = new PathKey("StartGameComponent", "bScore", "lFree");

	public static String[] getPaths() {
		return paths;
	}
}
