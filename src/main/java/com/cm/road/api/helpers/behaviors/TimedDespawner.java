/*
 * Sets the object's hp to zero on its fourth update and on every update after that. The counter
 * belongs to the instance, so each object needs its own.
 */
package com.cm.road.api.helpers.behaviors;

import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class TimedDespawner implements UpdateListener {

    int framesLeft = 4;

    @Override
    public final void onUpdate(GameObject object, float dt) {
        framesLeft--;
        if (framesLeft <= 0) {
            object.health.hp = 0;
        }
    }

}
