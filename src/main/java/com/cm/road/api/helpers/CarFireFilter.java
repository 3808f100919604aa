/*
 * Predicate that fires a bullet from the owning model when it passes, and sets onFire on the
 * tested object's PositionData if it has one. It fails unless forced is set or both its own
 * fireEnabled and the race's per-frame carFireEnabled are true. With requireTag set, the tested
 * object also needs a TargetTracker that has a target.
 */
package com.cm.road.api.helpers;

import static cm.common.gdx.app.GameApplication.getService;

import cm.common.util.Predicate;

import com.cm.road.api.RaceApi;
import com.cm.road.api.helpers.behaviors.TargetTracker;
import com.cm.road.model.common.objects.GameObject;

public final class CarFireFilter implements Predicate {
    RaceApi raceApi = getService(RaceApi.class);
    boolean fireEnabled = true;
    boolean forced = false;
    GameObject model;
    public boolean requireTag = false;

    public CarFireFilter(GameObject obj) {
        model = obj;
    }

    @Override
    public final boolean test(Object input) {
        GameObject obj = (GameObject) input;
        // forced skips only the two enable flags; the tag check below still applies.
        if ( !forced && ! (fireEnabled && raceApi.frameVars.carFireEnabled)) {
            return false;
        }
        if (requireTag) {
            TargetTracker targetTracker = obj.findAttachment(TargetTracker.class);
            if (targetTracker == null || targetTracker.target == null) {
                return false;
            }
        }
        PositionData positionData = obj.findAttachment(PositionData.class);
        if (positionData != null) {
            positionData.onFire = true;
        }
        // The bullet comes from model, the object given to the constructor, not from the object
        // being tested.
        raceApi.spawnBullet(model, true);
        return true;
    }
}
