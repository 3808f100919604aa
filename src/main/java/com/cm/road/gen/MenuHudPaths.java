/*
 * Holds scene paths for the gold display in the menu HUD; getNames returns the shared parent path
 * itself, not a copy.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class MenuHudPaths
{
	private static final String[] pathParts = new String[]{"MenuHudComponent", "aResourcesInfo", "bGold"};

	public static final PathKey goldInfo = new PathKey("MenuHudComponent", "aResourcesInfo", "bGold", "iGoldInfo");
	public static final PathKey shortGoldInfo = new PathKey("MenuHudComponent", "aResourcesInfo", "bGold", "lShortGoldInfo");

	public static String[] getNames() {return pathParts;}
}
