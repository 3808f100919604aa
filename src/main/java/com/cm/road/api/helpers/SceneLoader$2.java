/*
 * Entity factory that SceneLoader installs when Gdx.graphics is null. Composite items and simple
 * images go straight to the base EntityFactory, while nine-patches, labels and sprite animations
 * are built by component factories kept on the loader. Root entities wrap the scene composite in
 * an item VO. Each component factory is made on first use: SceneLoader$4 for nine-patches,
 * SceneLoader$3 for labels, and createSpriteAnimationFactory for animations.
 */
package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.Image9patchVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.factory.EntityFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

final class SceneLoader$2 extends EntityFactory {
    final SceneLoader sceneLoader;

    SceneLoader$2(SceneLoader sceneLoader, IResourceRetriever resourceManager) {
        super(null, null, resourceManager);
        this.sceneLoader = sceneLoader;
    }

    @Override
    public final Entity createEntity(Entity parentEntity, CompositeItemVO vo) {
        return super.createEntity(parentEntity, vo);
    }

    @Override
    public final Entity createEntity(Entity parentEntity, Image9patchVO vo) {
        Entity entity = new Entity();

        // Stored on the loader rather than here, so it survives loadScene, which only cleans the
        // entity factory, and is shared by every later nine-patch.
        if (sceneLoader.ninePatchFactory == null) {
            sceneLoader.ninePatchFactory = new SceneLoader$4(sceneLoader, this.sceneLoader.resourceManager);
        }

        this.sceneLoader.ninePatchFactory.createComponents(parentEntity, entity, vo);
        postProcessEntity(entity);

        return entity;
    }

    @Override
    public final Entity createEntity(Entity parentEntity, LabelVO vo) {
        Entity entity = new Entity();

        // Same lazy pattern; the label factory it makes builds labels without styles.
        if (this.sceneLoader.labelFactory == null) {
            this.sceneLoader.labelFactory = new SceneLoader$3(sceneLoader, this.sceneLoader.resourceManager);
        }

        this.sceneLoader.labelFactory.createComponents(parentEntity, entity, vo);
        postProcessEntity(entity);

        return entity;
    }

    @Override
    public final Entity createEntity(Entity parentEntity, SimpleImageVO vo) {
        return super.createEntity(parentEntity, vo);
    }

    @Override
    public final Entity createEntity(Entity parentEntity, SpriteAnimationVO vo) {
        Entity entity = new Entity();

        // This is the same field SceneLoader$1 fills, so either entity factory reuses an animation
        // factory that already exists.
        if (this.sceneLoader.spriteAnimationFactory == null) {
            this.sceneLoader.spriteAnimationFactory = this.sceneLoader.createSpriteAnimationFactory();
        }

        this.sceneLoader.spriteAnimationFactory.createComponents(parentEntity, entity, vo);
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
