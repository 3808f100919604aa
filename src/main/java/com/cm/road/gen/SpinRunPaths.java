/*
 * Four three-segment keys under the private prefix SpinPopup, bRun, with leaves matching those
 * under SaveMePopup, bSkip.
 */
package com.cm.road.gen;

/** SpinPopup key paths. */
public final class SpinRunPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SpinPopup", "bRun"};

	public static final PathKey buttonGreen = new PathKey("SpinPopup", "bRun", "buttongreen");
	public static final PathKey lPrice = new PathKey("SpinPopup", "bRun", "lPrice");
	public static final PathKey lFree = new PathKey("SpinPopup", "bRun", "lFree");
	public static final PathKey iGemBtn = new PathKey("SpinPopup", "bRun", "iGemBtn");
}
