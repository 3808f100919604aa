/*
 * Root path "DailyPopup" and thirty PathKey children, all two segments deep: a background, three
 * top-level entries, five dcNday entries, twenty per-day keys numbered 1 to 5, and piDaily.
 */
package com.cm.road.gen;

/** DailyPopup key paths. */
public final class DailyPopupPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"DailyPopup"};

	public static final PathKey dailyChallengeBg = new PathKey("DailyPopup", "dailychallengebg");
	public static final PathKey lName = new PathKey("DailyPopup", "lName");
	public static final PathKey lStatus = new PathKey("DailyPopup", "lStatus");
	public static final PathKey lNext = new PathKey("DailyPopup", "lNext");
	/**
	 * The dcNday leaves are lowercase strings, for example dc3Day stores "dc3day", so code
	 * matching by getName must use that spelling.
	 */
	public static final PathKey dc1Day = new PathKey("DailyPopup", "dc1day");
	public static final PathKey dc2Day = new PathKey("DailyPopup", "dc2day");
	public static final PathKey dc3Day = new PathKey("DailyPopup", "dc3day");
	public static final PathKey dc4Day = new PathKey("DailyPopup", "dc4day");
	public static final PathKey dc5Day = new PathKey("DailyPopup", "dc5day");
	/**
	 * Day-numbered keys below appear in mixed order (day 1, then 5, 4, 3, 2); each is a separate
	 * static final, so this order changes nothing at run time.
	 */
	public static final PathKey lDay1 = new PathKey("DailyPopup", "lDay1");
	public static final PathKey hStarBg1 = new PathKey("DailyPopup", "hStarBg1");
	public static final PathKey lDay5 = new PathKey("DailyPopup", "lDay5");
	public static final PathKey hStarBg5 = new PathKey("DailyPopup", "hStarBg5");
	public static final PathKey lDay4 = new PathKey("DailyPopup", "lDay4");
	public static final PathKey lDay3 = new PathKey("DailyPopup", "lDay3");
	public static final PathKey hStarBg3 = new PathKey("DailyPopup", "hStarBg3");
	public static final PathKey lDay2 = new PathKey("DailyPopup", "lDay2");
	public static final PathKey hStarBg2 = new PathKey("DailyPopup", "hStarBg2");
	public static final PathKey hStar2 = new PathKey("DailyPopup", "hStar2");
	public static final PathKey hStar3 = new PathKey("DailyPopup", "hStar3");
	public static final PathKey hStarBg4 = new PathKey("DailyPopup", "hStarBg4");
	public static final PathKey hStar4 = new PathKey("DailyPopup", "hStar4");
	public static final PathKey hStar5 = new PathKey("DailyPopup", "hStar5");
	public static final PathKey hComplete1 = new PathKey("DailyPopup", "hComplete1");
	public static final PathKey hComplete5 = new PathKey("DailyPopup", "hComplete5");
	public static final PathKey hComplete4 = new PathKey("DailyPopup", "hComplete4");
	public static final PathKey hComplete3 = new PathKey("DailyPopup", "hComplete3");
	public static final PathKey hComplete2 = new PathKey("DailyPopup", "hComplete2");
	/**
	 * hStar1 sits after the hComplete group rather than beside hStar2 to hStar5, so a search for
	 * every day's star key must take in this line as well.
	 */
	public static final PathKey hStar1 = new PathKey("DailyPopup", "hStar1");
	/**
	 * piDaily resolves to the lowercase leaf "pidaily", which is what getName returns.
	 */
	public static final PathKey piDaily = new PathKey("DailyPopup", "pidaily");

	public static String[] getPaths() {
		return paths;
	}
}
