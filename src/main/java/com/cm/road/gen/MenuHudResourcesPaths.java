/*
 * Two-segment path MenuHudComponent, aResourcesInfo, the parent of the bGems branch; it declares
 * no keys.
 */
package com.cm.road.gen;

/** MenuHudComponent key paths. */
public final class MenuHudResourcesPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MenuHudComponent", "aResourcesInfo"};

	public static String[] getPaths() {
		return paths;
	}
}
