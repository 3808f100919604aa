/*
 * Holds a private two-segment path, "LeaderboardScrollComponent" then "container", and declares no
 * PathKey constants.
 */
package com.cm.road.gen;

/** LeaderboardScrollComponent key paths. */
public final class LeaderboardContainerPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"LeaderboardScrollComponent", "container"};

}
