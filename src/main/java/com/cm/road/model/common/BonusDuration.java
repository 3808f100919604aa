/*
 * A plain record of a bonus id and one float per bonus kind, with no logic beyond a toString that
 * starts on a new line.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;

@KeepClass
public class BonusDuration {
    public int bonusId;
    public float double_weapon,
    	magnet,
    	wrench,
    	boost,
    	score;
    
	@Override
	public String toString() {
		return "\nBonusDuration [bonusId=" + bonusId +
			", double_weapon=" + double_weapon +
			", magnet=" + magnet +
			", wrench=" + wrench +
			", boost=" + boost +
			", score=" + score +
			"]";
	}
    
}
