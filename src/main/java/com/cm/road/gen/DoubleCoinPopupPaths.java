/*
 * Root path "DoubleCoinPopup" and one child key, dcBanner, whose stored leaf is the lowercase
 * "dcbanner".
 */
package com.cm.road.gen;

/** DoubleCoinPopup key paths. */
public final class DoubleCoinPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"DoubleCoinPopup"};

	public static final PathKey dcBanner = new PathKey("DoubleCoinPopup", "dcbanner");

	public static String[] getPaths() {
		return paths;
	}
}
