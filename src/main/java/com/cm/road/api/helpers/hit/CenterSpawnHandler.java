/*
 * On a self-overlap while the race is still running, creates a fuel truck explosion area, centers
 * it on the source and adds it to the race. The shared instance looks up its services when the
 * class is initialized, so GameApplication must already provide them at that point.
 */
package com.cm.road.api.helpers.hit;

import cm.common.gdx.app.GameApplication;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.cm.road.api.RaceApi;
import com.cm.road.api.RaceGenerationApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.OverlapListener;

public final class CenterSpawnHandler implements OverlapListener {
    public final static CenterSpawnHandler instance = new CenterSpawnHandler();
    RaceApi raceApi = GameApplication.getService(RaceApi.class);
    RaceGenerationApi generationApi = GameApplication.getService(RaceGenerationApi.class);

    @Override
    public final void onOverlap(final GameObject source, final GameObject target) {
        if (source == target && !raceApi.isRaceEnded()) {
            final GameObject area = RaceGenerationApi.createFuelTruckExplosionArea();
            area.alignTo(source, Align.CENTER);
            raceApi.addObject(area);
        }
    }

}
