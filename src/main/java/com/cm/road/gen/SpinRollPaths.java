/*
 * Eleven three-segment keys under the private prefix SpinPopup, aRoll, with no getPaths to expose
 * that prefix.
 */
package com.cm.road.gen;

/** SpinPopup key paths. */
public final class SpinRollPaths {

	@SuppressWarnings("all")
	private static final String[] paths = new String[]{"SpinPopup", "aRoll"};

	public static final PathKey iRoll = new PathKey("SpinPopup", "aRoll", "iRoll");
	public static final PathKey iWinJackpot = new PathKey("SpinPopup", "aRoll", "iWinJackpot");
	public static final PathKey iWinKey = new PathKey("SpinPopup", "aRoll", "iWinKey");
	public static final PathKey iWinGems = new PathKey("SpinPopup", "aRoll", "iWinGems");
	/**
	 * iWinCoin and iWinCoins differ only by the final s, as do iWinKey and iWinKeys; each pair
	 * names two separate children, so a slip in the suffix quietly addresses the other child.
	 */
	public static final PathKey iWinCoin = new PathKey("SpinPopup", "aRoll", "iWinCoin");
	public static final PathKey iWinCoins = new PathKey("SpinPopup", "aRoll", "iWinCoins");
	public static final PathKey iWinBoost = new PathKey("SpinPopup", "aRoll", "iWinBoost");
	public static final PathKey iRevive = new PathKey("SpinPopup", "aRoll", "iRevive");
	public static final PathKey iWinTime = new PathKey("SpinPopup", "aRoll", "iWinTime");
	public static final PathKey iWinKeys = new PathKey("SpinPopup", "aRoll", "iWinKeys");
	public static final PathKey iWinScore = new PathKey("SpinPopup", "aRoll", "iWinScore");
}
