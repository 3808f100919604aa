/*
 * Shows a game object's texture and freezes its children's animation while the race is paused. For
 * objects of type BarricadeWarning the opacity comes from the object's mass, so a mass of 0.5
 * draws it half transparent. Every other type is drawn fully opaque.
 */
package com.cm.road.link;

import cm.common.gdx.app.ServiceLocator;
import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.cm.road.api.RaceApi;
import com.cm.road.model.common.objects.GameObject;
import com.cm.road.model.common.objects.ObjectType;

public class BarricadeWarningActor extends ModelLinkGroup {
    /**
     * Looked up while the actor is being constructed, so the RaceApi service must be registered
     * before any instance is created.
     */
    private RaceApi raceApi = ServiceLocator.getService(RaceApi.class);
    private CImage image = (CImage) ActorBuilders.image((ActorHolder) this).build();

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        image.setImage(model.texture);
        if (((GameObject) this.model).type == ObjectType.BarricadeWarning) {
            image.getColor().a = ((GameObject) this.model).mass;
        } else {
            image.getColor().a = 1f;
        }
    }

    @Override
    public void act(float delta) {
        if (!raceApi.paused) {
            super.act(delta);
        }
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }

}
