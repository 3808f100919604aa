/*
 * Holds scene paths for the results screen: its backgrounds, the blue button, score breakdown
 * labels (distance, kills, bonus, level, total, coins), high score text and value, the results
 * title and the experience bar parts, each one level under ResultsScreen.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class ResultsScreenPaths
{
	private static final String[] pathParts = new String[]{"ResultsScreen"};

	public static final PathKey blackBg = new PathKey("ResultsScreen", "bgblack");
	/**
	 * darkBg, darkBgSecond and darkBgThird share identical parts and so name the same bgdark path.
	 */
	public static final PathKey darkBg = new PathKey("ResultsScreen", "bgdark");
	public static final PathKey darkBgSecond = new PathKey("ResultsScreen", "bgdark");
	public static final PathKey darkBgThird = new PathKey("ResultsScreen", "bgdark");
	public static final PathKey buttonBlue = new PathKey("ResultsScreen", "buttonblue");
	public static final PathKey distance = new PathKey("ResultsScreen", "lDistance");
	public static final PathKey killScore = new PathKey("ResultsScreen", "lKillScore");
	public static final PathKey bonus = new PathKey("ResultsScreen", "lBonus");
	public static final PathKey level = new PathKey("ResultsScreen", "lLevel");
	public static final PathKey totalScore = new PathKey("ResultsScreen", "lTotalScore");
	public static final PathKey coins = new PathKey("ResultsScreen", "lCoins");
	public static final PathKey highScoreText = new PathKey("ResultsScreen", "lHighScoreTxt");
	public static final PathKey highScore = new PathKey("ResultsScreen", "lHighScore");
	public static final PathKey resultsText = new PathKey("ResultsScreen", "txtresults");
	/**
	 * expempty and aProgress are siblings directly under the root, not a nested bar group.
	 */
	public static final PathKey expEmpty = new PathKey("ResultsScreen", "expempty");
	public static final PathKey progress = new PathKey("ResultsScreen", "aProgress");
}
