/*
 * Holds generation tuning values as public fields. The three arrays stay null until assigned, and
 * toString adds a blank line before the field dump.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectUtil;

@KeepClass
public class GenerationMatrix2 {
	public int variableDescription;
	public int MIN_DAILY_INTERVAL;
	public int VEHICLE_CHART_TARGET[];
	public float VEHICLE_CHART_CATCHUP[];
	public int VEHICLE_SPEED_DROP;
	public float VEHICLE_CHART_SLOW;
	public float SCENARIO_INTERVAL_MIN;
	public float SCENARIO_INTERVAL_MAX;
	public float GAME_SPEED_START;
	public float SCENARIO_CHART[];
	@Override
	public String toString() {
		return "\n\n"+ReflectUtil.toFieldString(this);
	}
	
	
}
