// Stand-in for the Overlap2D runtime's NinePatchComponentFactory (not served by any registry):
// gives a nine-patch item's entity a nine-patch made from the split region of the main pack.
package com.uwsoft.editor.renderer.factory.component;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.NinePatchComponent;
import com.uwsoft.editor.renderer.data.Image9patchVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public class NinePatchComponentFactory extends ComponentFactory {

    public NinePatchComponentFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        super(rayHandler, world, rm);
    }

    @Override
    public void createComponents(Entity root, Entity entity, MainItemVO vo) {
        NinePatchComponent ninePatchComponent = new NinePatchComponent();
        ninePatchComponent.textureRegionName = ((Image9patchVO) vo).imageName;
        AtlasRegion region = (AtlasRegion) rm.getTextureRegion(ninePatchComponent.textureRegionName);
        // A region missing from the main pack leaves the nine-patch null here, where the runtime's
        // factory reads the region's splits without a check.
        if (region != null) {
            int[] splits = region.findValue("split");
            ninePatchComponent.ninePatch = splits == null ? new NinePatch(region)
                    : new NinePatch(region, splits[0], splits[1], splits[2], splits[3]);
        }
        entity.add(ninePatchComponent);
        createCommonComponents(entity, vo, 9);
        createParentNodeComponent(root, entity);
        createNodeComponent(root, entity);
    }

    @Override
    protected DimensionsComponent createDimensionsComponent(Entity entity, MainItemVO vo) {
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = ((Image9patchVO) vo).width;
        dimensions.height = ((Image9patchVO) vo).height;
        entity.add(dimensions);
        return dimensions;
    }
}
