/*
 * Rotates an object to face the target held by its own TargetTracker attachment, or sets rotation
 * to zero when there is none. The Vector2 angle is measured counter-clockwise from +x, so adding
 * 270 turns a target straight up (90) into rotation 0 and a target to the right (0) into 270.
 */
package com.cm.road.api.helpers.behaviors;

import com.badlogic.gdx.math.Vector2;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class RotationAligner implements UpdateListener {

    /**
     * Reused every frame, so no vector is allocated per update.
     */
    Vector2 direction = new Vector2();

    @Override
    public final void onUpdate(GameObject object, float dt) {
        TargetTracker tr = object.findAttachment(TargetTracker.class);
        GameObject target = tr == null ? null : tr.target;
        if (target != null) {
            direction.set(target.getWorldX(), target.getWorldY()).sub(object.getWorldX(), object.getWorldY());
            object.rotation = (direction.angle() + 90 + 180) % 360;
        } else {
            object.rotation = 0;
        }
    }

}
