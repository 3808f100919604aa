/*
 * Scrolling road background made of three PairImages stacked bottom to top. setLevel puts the
 * level's background region on all three and realigns them. While the race is neither paused nor
 * ended, act moves the bottom image above the top one once it is fully below y 0, then passes
 * -raceApi.frameSpeed and the array to CreateHelper.placeHorizontally. The backgrounds array
 * always lists the images from bottom to top.
 */
package com.cm.road.spine.race;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.api.RaceApi;
import com.cm.road.gen.Region;

public final class RoadBackground extends LinkModelGroup {
    /**
     * Fetched in the constructor, so the RaceApi service must exist before this group is built.
     */
    RaceApi raceApi;
    PairImage background1, background2, background3;
    PairImage[] backgrounds;

    public RoadBackground() {
        raceApi = GameApplication.getService(RaceApi.class);
        background1 = (PairImage) ActorBuilders.actorOfClass(this, PairImage.class).copyDimensionSet().build();
        background2 = (PairImage) ActorBuilders.actorOfClass(this, PairImage.class).alignTo(background1, Align.OUTSIDE_CENTER_TOP).build();
        background3 = (PairImage) ActorBuilders.actorOfClass(this, PairImage.class).alignTo(background2, Align.OUTSIDE_CENTER_TOP).build();
        backgrounds = new PairImage[] { background1, background2, background3 };
    }

    private Region.road[] bgRegions = { Region.road.bg1, Region.road.bg2, Region.road.bg3 };

    public void setLevel(Integer level) {
        super.link(level);

        // Restores the built order, undoing the rotation act made during an earlier race.
        backgrounds[0] = background1;
        backgrounds[1] = background2;
        backgrounds[2] = background3;

        final Region.road picture = bgRegions[level];
        for (ImageSetter bg : backgrounds) {
            if (bg != null) {
                bg.setImage(picture);
            }
        }
        ActorTree.refresh(backgrounds);
        realign();
    }

    @Override
    public void act(float delta) {
        if (!raceApi.paused && !raceApi.isRaceEnded()) {
            final PairImage bottom = ArrayUtils.first(backgrounds);
            // Fully off the bottom edge: y -300 with height 256 ends at -44, so the image is
            // recycled.
            if (bottom.getY() + bottom.getHeight() < 0) {
                // the first image has left the screen: move it above the last one
                CreateHelper.alignToTarget(bottom, (PairImage) ArrayUtils.last(backgrounds), Align.OUTSIDE_CENTER_TOP);
                ArrayUtils.removeFirst(backgrounds);
                // The recycled image is stored last so the array keeps its bottom-to-top order.
                backgrounds[backgrounds.length - 1] = bottom;
            }
            CreateHelper.placeHorizontally(-raceApi.frameSpeed, backgrounds);
        }
        super.act(delta);
    }

    @Override
    public void link(Object data) {
        setLevel((Integer) data);
    }
}
