/*
 * Nine-patch component factory that stores only the texture region name from the VO and then adds
 * the common, parent-node and node components to the entity.
 */
package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.NinePatchComponent;
import com.uwsoft.editor.renderer.data.Image9patchVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.factory.component.NinePatchComponentFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

final class SceneLoader$4 extends NinePatchComponentFactory {
    final SceneLoader sceneLoader;

    SceneLoader$4(SceneLoader sceneLoader, IResourceRetriever resourceManager) {
        super(null, null, resourceManager);
        this.sceneLoader = sceneLoader;
    }

    @Override
    public final void createComponents(Entity parent, Entity entity, MainItemVO vo) {
        // vo must be an Image9patchVO, or the cast throws a ClassCastException.
        Image9patchVO imageVO = (Image9patchVO) vo;
        NinePatchComponent ninepComp = new NinePatchComponent();

        ninepComp.textureRegionName = imageVO.imageName;
        entity.add(ninepComp);
        createCommonComponents(entity, vo, 9);
        createParentNodeComponent(parent, entity);
        createNodeComponent(parent, entity);
    }
}
