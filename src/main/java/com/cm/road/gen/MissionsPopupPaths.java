/*
 * Holds the scene paths of the missions popup's labels and icons, each a PathKey directly under
 * the MissionsPopup root.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class MissionsPopupPaths
{
	private static final String[] pathParts = new String[]{"MissionsPopup"};

	public static final PathKey name = new PathKey("MissionsPopup", "lName");
	public static final PathKey missionReward = new PathKey("MissionsPopup", "lMissionReward");
	public static final PathKey missionName = new PathKey("MissionsPopup", "lMissionName");
	/**
	 * The child names keep the scene's own spelling, which differs from the field names.
	 */
	public static final PathKey premiumIcon = new PathKey("MissionsPopup", "premicon");
	public static final PathKey missionIcon = new PathKey("MissionsPopup", "pimission");

	public static String[] getNames() {return pathParts;}
}
