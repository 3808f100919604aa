/*
 * A plain record of an integer duration range and one float per bonus kind, coin included, with a
 * toString that starts each dump on a fresh line.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;

@KeepClass
public class BonusGeneration {
	public int durationMin,
		durationMax;
	public float boost,
		magnet,
		double_weapon,
		score_2x,
		wrench,
		coin;

	@Override
	public String toString() {
		return "\nBonusGeneration [durationMin=" + durationMin +
			", durationMax=" + durationMax +
			", boost=" + boost +
			", magnet=" + magnet +
			", double_weapon=" + double_weapon +
			", score_2x=" + score_2x +
			", wrench=" + wrench +
			", coin=" + coin +
			"]";
	}
	
}
