/*
 * Pairs a game object with a consumed flag, starting as false, under its MissionGoalTracker.
 */
package com.cm.road.api;

import com.cm.road.model.common.objects.GameObject;

final class ObjectSlot {
	final MissionGoalTracker owner;
	public GameObject object;
	public boolean consumed;
	
	public ObjectSlot(MissionGoalTracker self, GameObject o) {
		owner = self;
		object = o;	
		consumed = false;
	}

}
