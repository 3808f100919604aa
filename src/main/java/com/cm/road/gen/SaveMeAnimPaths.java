/*
 * Two-segment path SaveMePopup, anim, returned whole by getPaths; no keys are declared.
 */
package com.cm.road.gen;

/** SaveMePopup key paths. */
public final class SaveMeAnimPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SaveMePopup", "anim"};

	public static String[] getPaths() {
		return paths;
	}
}
