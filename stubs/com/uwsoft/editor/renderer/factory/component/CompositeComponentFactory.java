// Stand-in for the Overlap2D runtime's CompositeComponentFactory (not served by any registry):
// gives a composite item's entity its common components, a node for its children and the map of
// its layers.
package com.uwsoft.editor.renderer.factory.component;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.LayerMapComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

import java.util.ArrayList;

public class CompositeComponentFactory extends ComponentFactory {

    public CompositeComponentFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        super(rayHandler, world, rm);
    }

    @Override
    public void createComponents(Entity root, Entity entity, MainItemVO vo) {
        createCommonComponents(entity, vo, 6);
        createParentNodeComponent(root, entity);
        createNodeComponent(root, entity);
        entity.add(new NodeComponent());

        CompositeVO composite = ((CompositeItemVO) vo).composite;
        ArrayList<MainItemVO> items = new ArrayList<MainItemVO>();
        items.addAll(composite.sImages);
        items.addAll(composite.sImage9patchs);
        items.addAll(composite.sLabels);
        items.addAll(composite.sSpriteAnimations);
        items.addAll(composite.sComposites);
        // The runtime's factory copies the layer map from the composite's own layer list, keeping
        // layer order and visibility; this one lists only the layer names its items use, each
        // once, so an unused layer is left out.
        LayerMapComponent layerMap = new LayerMapComponent();
        for (MainItemVO item : items) {
            if (!layerMap.getLayers().contains(item.layerName)) {
                layerMap.getLayers().add(item.layerName);
            }
        }
        entity.add(layerMap);
    }

    @Override
    protected DimensionsComponent createDimensionsComponent(Entity entity, MainItemVO vo) {
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = ((CompositeItemVO) vo).width;
        dimensions.height = ((CompositeItemVO) vo).height;
        entity.add(dimensions);
        return dimensions;
    }
}
