/*
 * Root path "SpinPopup" and five direct child keys; the aRoll and bRun branches beneath the same
 * root are addressed by SpinRollPaths and SpinRunPaths.
 */
package com.cm.road.gen;

/** SpinPopup key paths. */
public final class SpinPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SpinPopup"};

	public static final PathKey spinBg = new PathKey("SpinPopup", "spinbg");
	public static final PathKey bgLight = new PathKey("SpinPopup", "bglight");
	public static final PathKey txtJackpot = new PathKey("SpinPopup", "txtjackpot");
	public static final PathKey spinJackpot = new PathKey("SpinPopup", "spinjackpot");
	public static final PathKey spinCursor = new PathKey("SpinPopup", "spincursor");

	public static String[] getPaths() {
		return paths;
	}
}
