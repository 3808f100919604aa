/*
 * Holds scene paths for the paint shop popup's name label, icon and short car actor, all directly
 * under the PaintShopPopup root.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class PaintShopPopupPaths
{
	private static final String[] pathParts = new String[]{"PaintShopPopup"};

	public static final PathKey name = new PathKey("PaintShopPopup", "lName");
	public static final PathKey paintShopIcon = new PathKey("PaintShopPopup", "pipaintshop");
	public static final PathKey shortCar = new PathKey("PaintShopPopup", "hShortCar");

	public static String[] getNames() {return pathParts;}
}
