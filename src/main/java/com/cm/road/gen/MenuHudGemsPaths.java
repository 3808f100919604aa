/*
 * Three-segment path MenuHudComponent, aResourcesInfo, bGems, with two keys one level below it;
 * getName on lShortGemsInfo returns "lShortGemsInfo".
 */
package com.cm.road.gen;

/** MenuHudComponent key paths. */
public final class MenuHudGemsPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MenuHudComponent", "aResourcesInfo", "bGems"};

	public static final PathKey iGemsInfo = new PathKey("MenuHudComponent", "aResourcesInfo", "bGems", "iGemsInfo");
	public static final PathKey lShortGemsInfo = new PathKey("MenuHudComponent", "aResourcesInfo", "bGems", "lShortGemsInfo");

	public static String[] getPaths() {
		return paths;
	}
}
