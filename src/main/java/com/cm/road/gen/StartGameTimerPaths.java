/*
 * Two-segment path StartGameComponent, bTimer, and five keys one level deeper, matching the bScore
 * and bSpeed layouts.
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameTimerPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bTimer"};

	public static final PathKey iBg = new PathKey("StartGameComponent", "bTimer", "iBg");
	public static final PathKey hStar = new PathKey("StartGameComponent", "bTimer", "hStar");
	/**
	 * boosterTimer, stored lowercase as "boostertimer", takes the slot that the pickup keys fill
	 * in the other two branches.
	 */
	public static final PathKey boosterTimer = new PathKey("StartGameComponent", "bTimer", "boostertimer");
	public static final PathKey hDone = new PathKey("StartGameComponent", "bTimer", "hDone");
	public static final PathKey lFree = new PathKey("StartGameComponent", "bTimer", "lFree");

	public static String[] getPaths() {
		return paths;
	}
}
