/*
 * Four keys, each four segments deep, extending the private prefix LeaderboardScrollComponent,
 * container, pYou by one leaf.
 */
package com.cm.road.gen;

/** LeaderboardScrollComponent key paths. */
public final class LeaderboardYouPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"LeaderboardScrollComponent", "container", "pYou"};

	/**
	 * getName here returns "buttongreen", the fourth segment; with no getPaths method, the
	 * three-segment prefix itself stays private.
	 */
	public static final PathKey buttonGreen = new PathKey("LeaderboardScrollComponent", "container", "pYou", "buttongreen");
	public static final PathKey lLevel = new PathKey("LeaderboardScrollComponent", "container", "pYou", "lLevel");
	public static final PathKey lPrice = new PathKey("LeaderboardScrollComponent", "container", "pYou", "lPrice");
	public static final PathKey youIcon = new PathKey("LeaderboardScrollComponent", "container", "pYou", "youicon");
}
