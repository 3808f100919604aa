/*
 * Sets an object's y each frame from MathUtils.moveTowards, passing its current y, a target of 150
 * while car fire or auto-fire is on and 75 otherwise, and a step of 150 times the frame time.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import cm.common.util.MathUtils;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class AutoAimMover implements UpdateListener
{
    public static final AutoAimMover INSTANCE = new AutoAimMover();
    RaceApi raceApi = GameApplication.getService(RaceApi.class);

    @Override
    public final void onUpdate(GameObject gameObject, float deltaTime)
    {
        gameObject.rect.setY (MathUtils.moveTowards( gameObject.rect.getY(),
                (raceApi.frameVars.carFireEnabled || raceApi.fireScheme == RaceApi.FireScheme.AUTO_FIRE) ? 150 : 75, 150 * deltaTime));
    }
}
