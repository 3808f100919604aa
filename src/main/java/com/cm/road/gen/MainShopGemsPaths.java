/*
 * Three-segment path MainScreen, aShopContent, aGems, plus two keys that each add one leaf, giving
 * four-segment paths such as one ending in "subtitlebg".
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainShopGemsPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen", "aShopContent", "aGems"};

	public static final PathKey subtitleBg = new PathKey("MainScreen", "aShopContent", "aGems", "subtitlebg");
	public static final PathKey lShortLine = new PathKey("MainScreen", "aShopContent", "aGems", "lShortLine");

	public static String[] getPaths() {
		return paths;
	}
}
