/*
 * Two-segment path TutorialPopup, aMessage, with two keys below it; iBalloon stores the leaf
 * "iBallon", so getName returns that spelling.
 */
package com.cm.road.gen;

/** TutorialPopup key paths. */
public final class TutorialMessagePaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"TutorialPopup", "aMessage"};

	public static final PathKey iBalloon = new PathKey("TutorialPopup", "aMessage", "iBallon");
	public static final PathKey lMessage = new PathKey("TutorialPopup", "aMessage", "lMessage");

	public static String[] getPaths() {
		return paths;
	}
}
