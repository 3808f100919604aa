/*
 * Holds only the one-segment root path "AchievmentsScrollComponent", handed out by getPaths with
 * no child keys.
 */
package com.cm.road.gen;

/** AchievmentsScrollComponent key paths. */
public final class AchievmentsScrollPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"AchievmentsScrollComponent"};

	public static String[] getPaths() {
		return paths;
	}
}
