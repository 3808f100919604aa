/*
 * Plays a one-shot "fire" spine animation whenever the model's PositionData is flagged as firing.
 * act reads and clears onFire every frame, so each flag spawns at most one animation.
 */
package com.cm.road.link;

import com.cm.road.api.helpers.PositionData;
import com.cm.road.spine.SpineActor;
import com.cm.road.spine.SpineCache;
import com.cm.road.model.common.objects.GameObject;

public class WeaponFireActor extends ModelLinkGroup {

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        PositionData data = ((GameObject) this.model).findAttachment(PositionData.class);
        if (data != null && data.onFire) {
            data.onFire = false;
            // A selected position consumes the flag without showing any animation. Otherwise the
            // animation is placed at the data's x and y, unrotated.
            if (!data.selected) {

                SpineActor spineActor = SpineCache.acquire("fire");
                if (spineActor != null) {
                    spineActor.setAnimation("idle");
                    spineActor.setRotation(0);
                    spineActor.setPosition(data.x, data.y);
                    this.addActor(spineActor);
                }
            }
        }
    }

    @Override
    public void link(Object model) {
        super.linkModel((GameObject) model);
    }
}
