/*
 * Holds scene paths for the pickup popup's item image, name, level, two description labels and
 * modify icon, all directly under the PickupPopup root; getNames returns that root's parts.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class PickupPopupPaths
{
	private static final String[] pathParts = new String[]{"PickupPopup"};

	public static final PathKey item = new PathKey("PickupPopup", "iItem");
	public static final PathKey name = new PathKey("PickupPopup", "lName");
	public static final PathKey level = new PathKey("PickupPopup", "lLevel");
	public static final PathKey description = new PathKey("PickupPopup", "lDescription");
	public static final PathKey additionalDescription = new PathKey("PickupPopup", "lAdditionalDescription");
	public static final PathKey modifyIcon = new PathKey("PickupPopup", "pimodify");

	public static String[] getNames() {return pathParts;}
}
