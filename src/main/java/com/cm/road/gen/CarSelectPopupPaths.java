/*
 * Root path "CarSelectPopup" and four two-segment child keys; getName on any key yields its second
 * segment, for example "iShopIcon" for iShopIcon.
 */
package com.cm.road.gen;

/** CarSelectPopup key paths. */
public final class CarSelectPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"CarSelectPopup"};

	public static final PathKey lName = new PathKey("CarSelectPopup", "lName");
	public static final PathKey hShortCar = new PathKey("CarSelectPopup", "hShortCar");
	public static final PathKey iGarageIcon = new PathKey("CarSelectPopup", "iGarageIcon");
	public static final PathKey iShopIcon = new PathKey("CarSelectPopup", "iShopIcon");

	public static String[] getPaths() {
		return paths;
	}
}
