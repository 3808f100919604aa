/*
 * One-segment root "StartGameComponent", the parent of the bScore, bSpeed, bTimer and bStart
 * branches; it declares no keys.
 */
package com.cm.road.gen;

/** StartGameComponent key paths. */
public final class StartGameComponentPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"StartGameComponent"};

	public static String[] getPaths() {
		return paths;
	}
}
