/*
 * Two-segment path MenuHudComponent, aGarageWithArrow, and one three-segment key that ends in
 * "iGarage".
 */
package com.cm.road.gen;

/** MenuHudComponent key paths. */
public final class MenuHudGaragePaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MenuHudComponent", "aGarageWithArrow"};

	public static final PathKey iGarage = new PathKey("MenuHudComponent", "aGarageWithArrow", "iGarage");

	public static String[] getPaths() {
		return paths;
	}
}
