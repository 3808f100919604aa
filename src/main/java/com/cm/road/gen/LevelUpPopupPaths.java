/*
 * Root path "LevelUpPopup" and ten two-segment child keys, built once when the class loads.
 */
package com.cm.road.gen;

/** LevelUpPopup key paths. */
public final class LevelUpPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"LevelUpPopup"};

	/**
	 * The three background keys use lowercase leaves ("bgblack", "bgdark", "bglight"), the same
	 * leaf names used under SaveMePopup and SkipMissionPopup, so only the first segment tells them
	 * apart.
	 */
	public static final PathKey bgBlack = new PathKey("LevelUpPopup", "bgblack");
	public static final PathKey bgDark = new PathKey("LevelUpPopup", "bgdark");
	public static final PathKey bgLight = new PathKey("LevelUpPopup", "bglight");
	public static final PathKey txtLevelUp = new PathKey("LevelUpPopup", "txtlevelup");
	public static final PathKey levelUpBg = new PathKey("LevelUpPopup", "levelupbg");
	public static final PathKey hNewLevel = new PathKey("LevelUpPopup", "hNewLevel");
	public static final PathKey lReward = new PathKey("LevelUpPopup", "lReward");
	public static final PathKey hUnlocked1 = new PathKey("LevelUpPopup", "hUnlocked1");
	public static final PathKey hUnlocked2 = new PathKey("LevelUpPopup", "hUnlocked2");
	public static final PathKey lBonus = new PathKey("LevelUpPopup", "lBonus");

	public static String[] getPaths() {
		return paths;
	}
}
