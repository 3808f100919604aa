/*
 * Fixed layout addresses for the AchievmentsPopup tree: a one-segment root path returned by
 * getPaths, and PathKey constants naming direct children beneath that root.
 */
package com.cm.road.gen;

/** AchievmentsPopup key paths. */
public final class AchievmentsPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"AchievmentsPopup"};

	public static final PathKey lName = new PathKey("AchievmentsPopup", "lName");
	public static final PathKey hAchievmentsComponent = new PathKey("AchievmentsPopup", "hAchievmentsComponent");
	public static final PathKey piAchievments = new PathKey("AchievmentsPopup", "piachievments");

	/**
	 * Returns the shared static array itself, not a copy, so a write into it changes what every
	 * later caller sees.
	 */
	public static String[] getPaths() {
		return paths;
	}
}
