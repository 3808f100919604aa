/*
 * Mutable tallies for one run (kills, scores, coins and distance) plus a finished flag and trace;
 * toString dumps every field reflectively.
 */
package com.cm.road.api.helpers;

import cm.common.util.b.CallTrace;
import cm.common.util.reflect.ReflectUtil;

public class LayoutSettings {
	public int killCount;
	public int bonusScore;
	public int killScore;
	public int coins;
	public float distance;
	public float distanceScoreRate;
	public CallTrace finishTrace;
	public boolean finished=false;
	@Override
	public String toString() {
		return ReflectUtil.toFieldString(this);
	}
	
}
