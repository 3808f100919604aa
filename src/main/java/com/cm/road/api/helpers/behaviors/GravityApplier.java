/*
 * Moves an object down the screen on each update by the race's current frameSpeed. The shift uses
 * frameSpeed as it stands, without multiplying by dt, and the one shared instance can serve any
 * number of objects.
 */
package com.cm.road.api.helpers.behaviors;

import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.UpdateListener;

public final class GravityApplier implements UpdateListener {

    public static GravityApplier instance = new GravityApplier();

    private RaceApi raceApi;

    public GravityApplier() {
        this.raceApi = GameApplication.getService(RaceApi.class);
    }

    @Override
    public final void onUpdate(GameObject object, float dt) {
        final float gravity = raceApi.frameSpeed;
        object.rect.translate(0, -gravity);
    }

}
