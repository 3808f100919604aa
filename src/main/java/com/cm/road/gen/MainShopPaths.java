/*
 * Two-segment path MainScreen, aShopContent, the parent of the aGems branch; it declares no keys.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainShopPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "aShopContent"};

	public static String[] getPaths() {
		return paths;
	}
}
