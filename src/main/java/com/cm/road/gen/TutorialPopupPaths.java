/*
 * Root path "TutorialPopup" and two child keys; bgTransparency stores the leaf "bgtransparancy",
 * which is what getName returns.
 */
package com.cm.road.gen;

/** TutorialPopup key paths. */
public final class TutorialPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"TutorialPopup"};

	public static final PathKey bgTransparency = new PathKey("TutorialPopup", "bgtransparancy");
	public static final PathKey iGirl = new PathKey("TutorialPopup", "iGirl");

	public static String[] getPaths() {
		return paths;
	}
}
