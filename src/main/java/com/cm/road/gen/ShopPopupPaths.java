/*
 * Root path "ShopPopup" and four two-segment child keys; the leaf names iItem, lName and
 * lDescription also occur under BuyWeaponPopup, differing only in the root.
 */
package com.cm.road.gen;

/** ShopPopup key paths. */
public final class ShopPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"ShopPopup"};

	public static final PathKey iItem = new PathKey("ShopPopup", "iItem");
	public static final PathKey lName = new PathKey("ShopPopup", "lName");
	public static final PathKey lDescription = new PathKey("ShopPopup", "lDescription");
	public static final PathKey iShopIcon = new PathKey("ShopPopup", "iShopIcon");

	public static String[] getPaths() {
		return paths;
	}
}
