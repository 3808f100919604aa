/*
 * Root path "CarUpgradePopup" plus eight two-segment child keys under it, pairing current and new
 * entries for the item and the level.
 */
package com.cm.road.gen;

/** CarUpgradePopup key paths. */
public final class CarUpgradePopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"CarUpgradePopup"};

	public static final PathKey iItem = new PathKey("CarUpgradePopup", "iItem");
	public static final PathKey iNewItem = new PathKey("CarUpgradePopup", "iNewItem");
	public static final PathKey lName = new PathKey("CarUpgradePopup", "lName");
	public static final PathKey lLevel = new PathKey("CarUpgradePopup", "lLevel");
	public static final PathKey lNewLevel = new PathKey("CarUpgradePopup", "lNewLevel");
	public static final PathKey lDescription = new PathKey("CarUpgradePopup", "lDescription");
	/**
	 * The stored segment is all lowercase, "upgradearrow", so getName returns that spelling rather
	 * than the field name.
	 */
	public static final PathKey upgradeArrow = new PathKey("CarUpgradePopup", "upgradearrow");
	public static final PathKey piModify = new PathKey("CarUpgradePopup", "pimodify");

	public static String[] getPaths() {
		return paths;
	}
}
