/*
 * Root path "MenuHudComponent" and sixteen child keys, each two segments deep.
 */
package com.cm.road.gen;

/** MenuHudComponent key paths. */
public final class MenuHudPaths2 {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MenuHudComponent"};

	/**
	 * bgBlack and bgBlackAlt hold equal contents, MenuHudComponent then bgblack, but they are two
	 * distinct PathKey objects with separate arrays, so == between them is false and changing
	 * one's path leaves the other as it was.
	 */
	public static final PathKey bgBlack = new PathKey("MenuHudComponent", "bgblack");
	public static final PathKey bgBlackAlt = new PathKey("MenuHudComponent", "bgblack");
	public static final PathKey navBg = new PathKey("MenuHudComponent", "navbg");
	public static final PathKey iSplit1 = new PathKey("MenuHudComponent", "iSplit1");
	public static final PathKey iSplit2 = new PathKey("MenuHudComponent", "iSplit2");
	public static final PathKey iSplit3 = new PathKey("MenuHudComponent", "iSplit3");
	public static final PathKey iScreenIndicator = new PathKey("MenuHudComponent", "iScreenIndicator");
	public static final PathKey iLeftArr = new PathKey("MenuHudComponent", "iLeftArr");
	public static final PathKey iRightArr = new PathKey("MenuHudComponent", "iRightArr");
	public static final PathKey iRating = new PathKey("MenuHudComponent", "iRating");
	public static final PathKey iShop = new PathKey("MenuHudComponent", "iShop");
	public static final PathKey iRace = new PathKey("MenuHudComponent", "iRace");
	/**
	 * The four hLabel keys pair by suffix with iRace, iShop and iRating here, and with iGarage
	 * under aGarageWithArrow in MenuHudGaragePaths.
	 */
	public static final PathKey hLabelRace = new PathKey("MenuHudComponent", "hLabelRace");
	public static final PathKey hLabelShop = new PathKey("MenuHudComponent", "hLabelShop");
	public static final PathKey hLabelGarage = new PathKey("MenuHudComponent", "hLabelGarage");
	public static final PathKey hLabelRating = new PathKey("MenuHudComponent", "hLabelRating");

	public static String[] getPaths() {
		return paths;
	}
}
