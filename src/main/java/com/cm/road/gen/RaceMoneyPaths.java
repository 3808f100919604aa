/*
 * Holds the two scene paths of the race screen's money display inside the aMoney group.
 */
package com.cm.road.gen;

import com.cm.road.gen.PathKey;

public final class RaceMoneyPaths
{
	private static final String[] pathParts = new String[]{"RaceScreen", "aMoney"};

	public static final PathKey money = new PathKey("RaceScreen", "aMoney", "money");
	public static final PathKey shortMoney = new PathKey("RaceScreen", "aMoney", "lShortMoney");
}
