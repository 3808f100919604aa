/*
 * Draws a game object's texture stretched to the object's rect size. Every frame it moves itself
 * to the back of its parent, so siblings added later still render in front of it.
 */
package com.cm.road.link;

import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.cm.road.model.common.objects.GameObject;

public class BackgroundImageActor extends ModelLinkGroup {

    CImage image = (CImage) ActorBuilders.image((ActorHolder) this).build();

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        image.setImage(model.texture);
        image.setSize(model.rect.getWidth(), model.rect.getHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.toBack();
    }

    @Override
    public void link(Object model) {
        // A model that is not a GameObject fails the cast with a ClassCastException.
        linkModel((GameObject) model);
    }

}
