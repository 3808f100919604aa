/*
 * On a self-overlap, clears RaceGenerationApi's eventActive flag, looking up the service on each
 * call. Overlaps between two different objects are ignored.
 */
package com.cm.road.api.helpers.hit;

import cm.common.gdx.app.GameApplication;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.OverlapListener;

public final class ResetEventHandler implements OverlapListener {
    public static ResetEventHandler instance = new ResetEventHandler();

    @Override
    public final void onOverlap(GameObject source, GameObject target) {
        if (source == target) {
            GameApplication.getService(RaceGenerationApi.class).eventActive = false;
        }
    }

}
