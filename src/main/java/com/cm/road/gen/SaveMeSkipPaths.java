/*
 * Four three-segment keys under the private prefix SaveMePopup, bSkip; the same four leaves appear
 * under SpinPopup, bRun, so only the first two segments separate them.
 */
package com.cm.road.gen;

/** SaveMePopup key paths. */
public final class SaveMeSkipPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SaveMePopup", "bSkip"};

	public static final PathKey buttonGreen = new PathKey("SaveMePopup", "bSkip", "buttongreen");
	public static final PathKey lPrice = new PathKey("SaveMePopup", "bSkip", "lPrice");
	public static final PathKey lFree = new PathKey("SaveMePopup", "bSkip", "lFree");
	public static final PathKey iGemBtn = new PathKey("SaveMePopup", "bSkip", "iGemBtn");
}
