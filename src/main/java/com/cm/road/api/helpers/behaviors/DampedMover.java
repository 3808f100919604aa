/*
 * Applies an object's bounce velocity to its position each frame, then shrinks that velocity and
 * zeroes it once it is small. Objects whose bounce velocity is already zero are left untouched.
 */
package com.cm.road.api.helpers.behaviors;

import com.badlogic.gdx.math.Vector2;
import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceApi;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public class DampedMover implements UpdateListener
{
    public static final DampedMover INSTANCE = new DampedMover();

    RaceApi raceApi = GameApplication.getService(RaceApi.class);
    float maxSpeed = 1000;

    @Override
    public final void onUpdate(GameObject gameObject, float deltaTime)
    {
        assert gameObject != null;
        if (gameObject.speedBounce.x != 0.0f || gameObject.speedBounce.y != 0.0f)
        {
            assert !Float.isNaN(gameObject.speedBounce.x) : gameObject.objectId;
            assert !Float.isNaN(gameObject.speedBounce.y) : gameObject.objectId;

            gameObject.rect.setX(gameObject.rect.getX() + gameObject.speedBounce.x * deltaTime);
            gameObject.rect.setY(gameObject.rect.getY() + gameObject.speedBounce.y * deltaTime);

            RaceWorldData.clampPosition(gameObject);

            float speed = gameObject.speedBounce.len();
            float newSpeed = maxSpeed * deltaTime;
            // The new length is |speed - maxSpeed * deltaTime|, and setLength2 takes a squared
            // length, hence the product; with deltaTime 0.016 the step is 16, so a speed of 300
            // becomes 284.
            gameObject.speedBounce.setLength2(Math.abs(speed - newSpeed) * Math.abs(speed - newSpeed));

            // Once |x| + |y| is 50 or less the bounce is cleared, so the zero check above skips
            // this object on later frames.
            if (Math.abs(gameObject.speedBounce.x) + Math.abs(gameObject.speedBounce.y) <= 50)
                gameObject.speedBounce.set(0, 0);
        }
    }
}
