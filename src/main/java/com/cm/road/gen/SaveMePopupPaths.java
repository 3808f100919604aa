/*
 * Root path "SaveMePopup" and five two-segment child keys; the bSkip and anim branches below the
 * same root have separate holder classes.
 */
package com.cm.road.gen;

/** SaveMePopup key paths. */
public final class SaveMePopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SaveMePopup"};

	public static final PathKey bgBlack = new PathKey("SaveMePopup", "bgblack");
	public static final PathKey bgDark = new PathKey("SaveMePopup", "bgdark");
	public static final PathKey bgLight = new PathKey("SaveMePopup", "bglight");
	public static final PathKey txtSaveMe = new PathKey("SaveMePopup", "txtsaveme");
	/**
	 * lTimer keeps its mixed-case leaf, unlike the lowercase leaves above it.
	 */
	public static final PathKey lTimer = new PathKey("SaveMePopup", "lTimer");

	public static String[] getPaths() {
		return paths;
	}
}
