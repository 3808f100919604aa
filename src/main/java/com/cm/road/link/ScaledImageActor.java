/*
 * Shows a game object's texture at the texture's own pixel size rather than the object's rect, so
 * a 64 by 32 texture draws at 64 by 32 whatever the rect holds.
 */
package com.cm.road.link;

import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.cm.road.model.common.objects.GameObject;

public class ScaledImageActor extends ModelLinkGroup {
    CImage image = (CImage) ActorBuilders.image((ActorHolder) this).build();

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        image.setImage(model.texture);
        image.setWidth(model.texture.getWidth());
        image.setHeight(model.texture.getHeight());
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }
}
