/*
 * Twelve keys directly under the one-segment prefix "MainScreen", which stays private because no
 * getPaths is declared here.
 */
package com.cm.road.gen;

/** MainScreen key paths. */
public final class MainScreenPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"MainScreen"};

	public static final PathKey hShortTiledBg = new PathKey("MainScreen", "hShortTiledBg");
	public static final PathKey hLeaderboardComponent = new PathKey("MainScreen", "hLeaderboardComponent");
	public static final PathKey iComingSoon = new PathKey("MainScreen", "iComingSoon");
	public static final PathKey hShortCar = new PathKey("MainScreen", "hShortCar");
	/**
	 * upgradeLevel stores the lowercase leaf "upgradelevel"; the deeper MainScreen branches, such
	 * as bDailyScreen and aShopContent, are addressed by separate holder classes.
	 */
	public static final PathKey upgradeLevel = new PathKey("MainScreen", "upgradelevel");
	public static final PathKey lShortYouLevel = new PathKey("MainScreen", "lShortYouLevel");
	/**
	 * The keys ending in Dis are siblings of same-named paths without it: bAchievmentsScreen,
	 * bMissionScreen and bDailyScreen in other holders, and bSpin at the end of this list.
	 */
	public static final PathKey bAchievmentsScreenDis = new PathKey("MainScreen", "bAchievmentsScreenDis");
	public static final PathKey hMovieDis = new PathKey("MainScreen", "hMovieDis");
	public static final PathKey bMissionScreenDis = new PathKey("MainScreen", "bMissionScreenDis");
	public static final PathKey bDailyScreenDis = new PathKey("MainScreen", "bDailyScreenDis");
	public static final PathKey bSpinDis = new PathKey("MainScreen", "bSpinDis");
	public static final PathKey bSpin = new PathKey("MainScreen", "bSpin");
}
