/*
 * Entity factory that SceneLoader installs when Gdx.graphics is present; it overrides
 * sprite-animation entities, built through the loader's shared animation factory, and root
 * entities, built by wrapping the scene composite in an item VO for the composite component
 * factory.
 */
package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.factory.EntityFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

final class SceneLoader$1 extends EntityFactory {
    final SceneLoader sceneLoader;

    SceneLoader$1(SceneLoader sceneLoader, IResourceRetriever resourceManager) {
        super(null, null, resourceManager);
        this.sceneLoader = sceneLoader;
    }

    @Override
    public final Entity createEntity(Entity parentEntity, SpriteAnimationVO vo) {
        Entity entity = new Entity();

        // The animation factory is created on first use and kept on the loader, so later
        // animations, including those from later loadScene calls, reuse the same one.
        if (sceneLoader.spriteAnimationFactory == null) {
            sceneLoader.spriteAnimationFactory = this.sceneLoader.createSpriteAnimationFactory();
        }

        sceneLoader.spriteAnimationFactory.createComponents(parentEntity, entity, vo);
        postProcessEntity(entity);

        return entity;
    }

    @Override
    public final Entity createRootEntity(CompositeVO composite, Viewport callback) {
        Entity entity = new Entity();
        CompositeItemVO itemVO = new CompositeItemVO();
        itemVO.composite = composite;

        getCompositeComponentFactory().createComponents(null, entity, itemVO);
        entity.add(new TransformComponent());

        postProcessEntity(entity);

        return entity;
    }
}
