/*
 * Root path "BuyWeaponPopup" plus four PathKey constants, each a two-segment path from that root
 * to one child, built once when the class loads.
 */
package com.cm.road.gen;

/** BuyWeaponPopup key paths. */
public final class BuyWeaponPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"BuyWeaponPopup"};

	public static final PathKey iItem = new PathKey("BuyWeaponPopup", "iItem");
	public static final PathKey lName = new PathKey("BuyWeaponPopup", "lName");
	public static final PathKey lDescription = new PathKey("BuyWeaponPopup", "lDescription");
	public static final PathKey piModify = new PathKey("BuyWeaponPopup", "pimodify");

	public static String[] getPaths() {
		return paths;
	}
}
