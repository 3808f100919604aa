/*
 * Moves an object each frame by its speed times the frame time on both axes, with no clamping or
 * damping; the private constructor leaves INSTANCE as the only instance.
 */
package com.cm.road.api.helpers.behaviors;

import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public class VelocityMover implements UpdateListener
{
    public static final VelocityMover INSTANCE = new VelocityMover();

    private VelocityMover() {}

    @Override
    public final void onUpdate(GameObject gameObject, float deltaTime)
    {
        assert gameObject != null;
        gameObject.rect.setX(gameObject.rect.getX() + gameObject.speed.x * deltaTime);
        gameObject.rect.setY(gameObject.rect.getY() + gameObject.speed.y * deltaTime);
    }
}
