// Stand-in for the Overlap2D runtime's SimpleImageComponentFactory (not served by any registry):
// gives an image item's entity its region from the main pack, sized by the region.
package com.uwsoft.editor.renderer.factory.component;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.data.SimpleImageVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public class SimpleImageComponentFactory extends ComponentFactory {

    public SimpleImageComponentFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        super(rayHandler, world, rm);
    }

    @Override
    public void createComponents(Entity root, Entity entity, MainItemVO vo) {
        TextureRegionComponent regionComponent = new TextureRegionComponent();
        regionComponent.regionName = ((SimpleImageVO) vo).imageName;
        regionComponent.region = rm.getTextureRegion(regionComponent.regionName);
        entity.add(regionComponent);
        createCommonComponents(entity, vo, 1);
        createParentNodeComponent(root, entity);
        createNodeComponent(root, entity);
    }

    @Override
    protected DimensionsComponent createDimensionsComponent(Entity entity, MainItemVO vo) {
        DimensionsComponent dimensions = new DimensionsComponent();
        TextureRegion region = rm.getTextureRegion(((SimpleImageVO) vo).imageName);
        // A region missing from the main pack leaves the dimensions at their defaults here, where
        // the runtime's factory reads the region's size without a check.
        if (region != null) {
            dimensions.width = region.getRegionWidth() * getSpriteToWorld();
            dimensions.height = region.getRegionHeight() * getSpriteToWorld();
        }
        entity.add(dimensions);
        return dimensions;
    }
}
