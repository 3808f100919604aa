/*
 * Three keys under the private prefix SkipMissionPopup, bSkip; its button leaf is "buttongrey",
 * where the SaveMePopup skip branch uses "buttongreen".
 */
package com.cm.road.gen;

/** SkipMissionPopup key paths. */
public final class SkipMissionSkipPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SkipMissionPopup", "bSkip"};

	public static final PathKey buttonGrey = new PathKey("SkipMissionPopup", "bSkip", "buttongrey");
	public static final PathKey lPrice = new PathKey("SkipMissionPopup", "bSkip", "lPrice");
	public static final PathKey coinIcon = new PathKey("SkipMissionPopup", "bSkip", "coinicon");
}
