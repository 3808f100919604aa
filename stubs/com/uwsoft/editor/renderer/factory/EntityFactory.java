// Stand-in for the Overlap2D runtime's EntityFactory (not served by any registry): builds the
// Ashley entity tree of a scene from its data objects, one entity per item, each with the
// components its item factory gives. How sprite animations and the root are built is left to a
// subclass. Lights and physics bodies are not built; the first two constructor arguments are kept
// for the callers and not used.
package com.uwsoft.editor.renderer.factory;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.Image9patchVO;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.factory.component.ComponentFactory;
import com.uwsoft.editor.renderer.factory.component.CompositeComponentFactory;
import com.uwsoft.editor.renderer.factory.component.LabelComponentFactory;
import com.uwsoft.editor.renderer.factory.component.NinePatchComponentFactory;
import com.uwsoft.editor.renderer.factory.component.SimpleImageComponentFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

import java.util.ArrayList;

public abstract class EntityFactory {
    protected IResourceRetriever rm;

    private final ComponentFactory compositeComponentFactory;
    private final ComponentFactory simpleImageComponentFactory;
    private final ComponentFactory ninePatchComponentFactory;
    private final ComponentFactory labelComponentFactory;

    /**
     * The entities built since the last clean.
     */
    protected final ArrayList<Entity> entities = new ArrayList<Entity>();

    public EntityFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        this.rm = rm;
        compositeComponentFactory = new CompositeComponentFactory(rayHandler, world, rm);
        simpleImageComponentFactory = new SimpleImageComponentFactory(rayHandler, world, rm);
        ninePatchComponentFactory = new NinePatchComponentFactory(rayHandler, world, rm);
        labelComponentFactory = new LabelComponentFactory(rayHandler, world, rm);
    }

    public ComponentFactory getCompositeComponentFactory() {
        return compositeComponentFactory;
    }

    public Entity createEntity(Entity root, CompositeItemVO vo) {
        return create(compositeComponentFactory, root, vo);
    }

    public Entity createEntity(Entity root, SimpleImageVO vo) {
        return create(simpleImageComponentFactory, root, vo);
    }

    public Entity createEntity(Entity root, Image9patchVO vo) {
        return create(ninePatchComponentFactory, root, vo);
    }

    public Entity createEntity(Entity root, LabelVO vo) {
        return create(labelComponentFactory, root, vo);
    }

    public abstract Entity createEntity(Entity root, SpriteAnimationVO vo);

    /**
     * Builds the entity of the scene's top composite; the viewport is the one the scene is shown in.
     */
    public abstract Entity createRootEntity(CompositeVO composite, Viewport viewport);

    private Entity create(ComponentFactory factory, Entity root, MainItemVO vo) {
        Entity entity = new Entity();
        factory.createComponents(root, entity, vo);
        postProcessEntity(entity);
        return entity;
    }

    public void postProcessEntity(Entity entity) {
        entities.add(entity);
    }

    public void clean() {
        entities.clear();
    }

    /**
     * Builds the entities of all items of the composite under root and adds them to the engine,
     * nested composites with their own items.
     */
    public void initAllChildren(Engine engine, Entity root, CompositeVO composite) {
        for (SimpleImageVO vo : composite.sImages) {
            engine.addEntity(createEntity(root, vo));
        }
        for (Image9patchVO vo : composite.sImage9patchs) {
            engine.addEntity(createEntity(root, vo));
        }
        for (LabelVO vo : composite.sLabels) {
            engine.addEntity(createEntity(root, vo));
        }
        for (SpriteAnimationVO vo : composite.sSpriteAnimations) {
            engine.addEntity(createEntity(root, vo));
        }
        for (CompositeItemVO vo : composite.sComposites) {
            Entity child = createEntity(root, vo);
            engine.addEntity(child);
            initAllChildren(engine, child, vo.composite);
        }
    }
}
