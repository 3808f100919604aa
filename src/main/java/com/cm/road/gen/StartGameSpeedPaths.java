/*
 * Two-segment path StartGameComponent, bSpeed, and five keys one level deeper, laid out like the
 * bScore and bTimer holders.
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameSpeedPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent", "bSpeed"};

	public static final PathKey iBg = new PathKey("StartGameComponent", "bSpeed", "iBg");
	public static final PathKey hStar = new PathKey("StartGameComponent", "bSpeed", "hStar");
	/**
	 * pickupSpeed, stored as "pickupspeed", is the one leaf that differs from the sibling
	 * branches.
	 */
	public static final PathKey pickupSpeed = new PathKey("StartGameComponent", "bSpeed", "pickupspeed");
	public static final PathKey hDone = new PathKey("StartGameComponent", "bSpeed", "hDone");
	public static final PathKey lFree = new PathKey("StartGameComponent", "bSpeed", "lFree");

	public static String[] getPaths() {
		return paths;
	}
}
