/*
 * Exposes the one-segment root "LeaderboardScrollComponent" through getPaths; the container and
 * pYou levels below it are held by other classes.
 */
package com.cm.road.gen;

/** LeaderboardScrollComponent key paths. */
public final class LeaderboardScrollPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"LeaderboardScrollComponent"};

	public static String[] getPaths() {
		return paths;
	}
}
