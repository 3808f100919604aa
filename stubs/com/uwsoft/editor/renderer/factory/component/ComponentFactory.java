// Stand-in for the Overlap2D runtime's ComponentFactory (not served by any registry): the base of
// the factories that give an entity the components of one scene item. Lights and physics bodies
// are not built; the first two constructor arguments are kept for the callers and not used.
package com.uwsoft.editor.renderer.factory.component;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ParentNodeComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.ZIndexComponent;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public abstract class ComponentFactory {
    protected IResourceRetriever rm;

    public ComponentFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        this.rm = rm;
    }

    public abstract void createComponents(Entity root, Entity entity, MainItemVO vo);

    /**
     * Adds the dimensions of the item to the entity and returns them.
     */
    protected abstract DimensionsComponent createDimensionsComponent(Entity entity, MainItemVO vo);

    protected void createCommonComponents(Entity entity, MainItemVO vo, int entityType) {
        MainItemComponent main = new MainItemComponent();
        main.entityType = entityType;
        main.itemIdentifier = vo.itemIdentifier;
        entity.add(main);

        TransformComponent transform = new TransformComponent();
        transform.x = vo.x;
        transform.y = vo.y;
        transform.originX = vo.originX;
        transform.originY = vo.originY;
        transform.rotation = vo.rotation;
        transform.scaleX = vo.scaleX;
        transform.scaleY = vo.scaleY;
        entity.add(transform);

        TintComponent tint = new TintComponent();
        if (vo.tint != null) {
            tint.color.set(vo.tint[0], vo.tint[1], vo.tint[2], vo.tint[3]);
        }
        entity.add(tint);

        ZIndexComponent zIndex = new ZIndexComponent();
        zIndex.zIndex = vo.zIndex;
        zIndex.layerName = vo.layerName;
        entity.add(zIndex);

        createDimensionsComponent(entity, vo);
    }

    protected void createParentNodeComponent(Entity root, Entity entity) {
        if (root != null) {
            ParentNodeComponent parentNode = new ParentNodeComponent();
            parentNode.parentEntity = root;
            entity.add(parentNode);
        }
    }

    /**
     * Adds the entity to the children of its composite.
     */
    protected void createNodeComponent(Entity root, Entity entity) {
        if (root != null) {
            root.getComponent(NodeComponent.class).children.add(entity);
        }
    }

    /**
     * Scale from the loaded art to world units.
     */
    protected float getSpriteToWorld() {
        return rm.getLoadedResolution().getMultiplier(rm.getProjectVO().originalResolution) / rm.getProjectVO().pixelToWorld;
    }
}
