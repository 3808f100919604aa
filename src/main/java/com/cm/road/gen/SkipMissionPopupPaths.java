/*
 * Root path "SkipMissionPopup" with four two-segment child keys, three background leaves and
 * "txtconfirmskip"; the bSkip branch below it is held by SkipMissionSkipPaths.
 */
package com.cm.road.gen;

/** SkipMissionPopup key paths. */
public final class SkipMissionPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SkipMissionPopup"};

	public static final PathKey bgBlack = new PathKey("SkipMissionPopup", "bgblack");
	public static final PathKey bgDark = new PathKey("SkipMissionPopup", "bgdark");
	public static final PathKey bgLight = new PathKey("SkipMissionPopup", "bglight");
	public static final PathKey txtConfirmSkip = new PathKey("SkipMissionPopup", "txtconfirmskip");

	public static String[] getPaths() {
		return paths;
	}
}
