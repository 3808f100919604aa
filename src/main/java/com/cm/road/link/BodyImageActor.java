/*
 * Shows a game object's texture sized to the object's rect, so a 120 by 60 rect draws the texture
 * at 120 by 60 whatever its own pixel size. The image field is public for callers that use it
 * directly.
 */
package com.cm.road.link;

import cm.common.gdx.text.ActorBuilders;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.cm.road.model.common.objects.GameObject;

public class BodyImageActor extends ModelLinkGroup {
    public CImage image = (CImage) ActorBuilders.image((ActorHolder) this).build();

    @Override
    public final void linkModel(GameObject model) {
        super.linkModel(model);
        image.setImage(model.texture);
        image.setSize(model.rect.getWidth(), model.rect.getHeight());
    }

    @Override
    public void link(Object model) {
        linkModel((GameObject) model);
    }
}
