/*
 * Holds one integer per player car level for a matrix id; getBy picks the value that matches a
 * PlayerCar.
 */
package com.cm.road.model.common;

import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectUtil;

import com.cm.road.api.PlayerApi.PlayerCar;

@KeepClass
public class GenerationMatrix {
	public int matrixId;
	public int carLevel1;
	public int carLevel2;
	public int carLevel3;
	public int carLevel4;
	public int carLevel5;
	public int carLevelMore5;
	
	public int getBy(PlayerCar car) {
		switch ( car ) {
		case Car1: return carLevel1;
		case Car2: return carLevel2;
		case Car3: return carLevel3;
		case Car4: return carLevel4;
		case Car5: return carLevel5;
		// Every PlayerCar other than Car1 to Car5 falls through to carLevelMore5, and a null car
		// throws from the switch.
		default: return carLevelMore5;
		}
	}

	@Override
	public String toString() {
		return ReflectUtil.toFieldString(this);
	}
	
	
	
}
