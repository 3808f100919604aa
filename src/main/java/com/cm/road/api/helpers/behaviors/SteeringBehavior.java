/*
 * Moves an object by its speedBounce vector on each update, bounces it off the road edges, changes
 * its speed and turns it by a random amount. Objects moving downward gain speed, and others lose
 * speed down to a floor. Each frame the vector is rotated by 200 to 450 degrees per second, with
 * the turn's sign taken from the x direction.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import com.cm.road.api.RandomApi;
import com.cm.road.api.RaceApi;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public class SteeringBehavior implements UpdateListener {

    public final static SteeringBehavior instance = new SteeringBehavior();

    static float TURN_SCALE = 30000;
    static float MIN_TURN_RATE = 200, MAX_TURN_RATE = 450;
    static float MIN_RADIUS = 10;
    static float RADIUS_FACTOR = 55;

    RaceApi raceApi;

    public SteeringBehavior() {
        this.raceApi = GameApplication.getService(RaceApi.class);
    }

    @Override
    public final void onUpdate(GameObject object, float dt) {
        assert object != null;

        // A zero vector is left alone entirely: no move, no bounce and no turn.
        final boolean zeroSpeed = object.speedBounce.x == 0 && object.speedBounce.y == 0;

        if (!zeroSpeed) {
            assert !Float.isNaN(object.speedBounce.x) : object.objectId;
            assert !Float.isNaN(object.speedBounce.y) : object.objectId;

            object.rect.setX(object.rect.getX() + object.speedBounce.x * dt);
            object.rect.setY(object.rect.getY() + object.speedBounce.y * dt);

            // At dt 0.016, this is 480.
            float turnScale = TURN_SCALE * dt;

            // bounce off the road edges
            if (RaceWorldData.clampPosition(object)) {
                // When clampPosition reports an edge hit, both speed vectors flip their x, and the
                // speed change for this frame becomes five times larger.
                object.speedBounce.x = -object.speedBounce.x;
                object.speed.x = -object.speed.x;
                turnScale *= 5;
            }
            float speedAngle = Math.abs(object.speedBounce.angle());

            // Angles from 180 to 360 point downward, toward negative y.
            if (MathUtils.isFloatInRange(speedAngle, 180, 360)) {
                if (speedAngle < 270)
                    MathUtils.remap(speedAngle, 180, 270, 90);
                else
                    MathUtils.remapRange(speedAngle, 270, 360, 0, 90);

                float speedLength = object.speedBounce.len2();
                float lengthBoost = turnScale * RADIUS_FACTOR;

                MathUtils.remap(lengthBoost, 0, 90, lengthBoost);
                // The squared length grows by turnScale times 55; at dt 0.016 that adds 26400.
                object.speedBounce.setLength2(Math.abs(lengthBoost + speedLength));
            } else {
                float speedLength = object.speedBounce.len2();

                // The squared length shrinks by turnScale but never goes below 100, which is a
                // length of 10.
                speedLength = Math.max(MIN_RADIUS * MIN_RADIUS, Math.abs(speedLength - turnScale));

                object.speedBounce.setLength2(speedLength);
            }
            float turn = MathUtils.randomFloat(RandomApi.getRandom(), MIN_TURN_RATE, MAX_TURN_RATE);
            // A vector pointing left turns counter-clockwise, and one pointing right turns
            // clockwise.
            if (object.speedBounce.x < 0)
                turn = turn;
            else
                turn = -turn;
            turn *= dt;
            // degrees to radians
            turn *= 0.017453292f;


            object.speedBounce.rotateRad(turn);
        }
    }
}
