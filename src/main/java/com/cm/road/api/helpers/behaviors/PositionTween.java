/*
 * Moves an object in a straight line over seven seconds, then sets its hp to zero. The first
 * update only records the start point and picks an end point near the top, on the side opposite
 * the start. Later updates interpolate toward that point.
 */
package com.cm.road.api.helpers.behaviors;

import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class PositionTween implements UpdateListener {

    private final int STATE_START = 0;
    private final int STATE_MOVE = 1;

    private float endX, endY;
    private float startX, startY;
    private float remaining;
    private int state = STATE_START;

    @Override
    public final void onUpdate(GameObject object, float dt) {

        switch (state) {
            case STATE_START:
                startX = object.rect.getX();
                startY = object.rect.getY();
                // A start x above zero exits to the left at -200; otherwise the object exits to
                // the right at 850.
                endX = startX > 0 ? -200 : 850;
                endY = 1234;
                remaining = 7;
                state = STATE_MOVE;
                break;
            case STATE_MOVE:
                // Clamping at zero keeps t at most 1. After 3.5 seconds, t is 0.5 and the object
                // is halfway.
                remaining = Math.max(remaining - dt, 0);
                final float t = 1 - remaining / 7;
                float x = startX + (endX - startX) * t;
                final float y = startY + (endY - startY) * t;

                object.rect.setLocation(x, y);

                if (remaining == 0)
                    object.health.hp = 0;
                break;
        }
    }

}
