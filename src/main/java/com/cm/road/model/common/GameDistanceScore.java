/*
 * A record of an id and two distance-score floats, printed as a field dump through ReflectUtil.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectUtil;

@KeepClass
public class GameDistanceScore {
	public int id;
	public float GAME_DISTANCE_SCORE;
	public float GAME_DISTANCE_SCORE2;
	
	@Override
	public String toString() {
		return ReflectUtil.toFieldString(this);
	}
	
	
}
