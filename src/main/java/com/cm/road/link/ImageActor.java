/*
 * Shows a game object's texture without setting any size, unlike the sibling actors that size the
 * image from the rect or the texture. A model that is not a GameObject fails the cast in link.
 */
package com.cm.road.link;

import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.cm.road.model.common.objects.GameObject;

public class ImageActor extends ModelLinkGroup {
    private CImage image = (CImage) ActorBuilders.image((ActorHolder) this).build();

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        image.setImage(model.texture);
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }
}
