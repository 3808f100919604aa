// Stand-in for the Overlap2D runtime's LabelComponentFactory (not served by any registry): gives a
// text item's entity a label component with the loaded font of its style and size.
package com.uwsoft.editor.renderer.factory.component;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public class LabelComponentFactory extends ComponentFactory {

    public LabelComponentFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        super(rayHandler, world, rm);
    }

    @Override
    public void createComponents(Entity root, Entity entity, MainItemVO vo) {
        createCommonComponents(entity, vo, 2);
        createParentNodeComponent(root, entity);
        createNodeComponent(root, entity);
        createLabelComponent(entity, (LabelVO) vo);
    }

    @Override
    protected DimensionsComponent createDimensionsComponent(Entity entity, MainItemVO vo) {
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = ((LabelVO) vo).width;
        dimensions.height = ((LabelVO) vo).height;
        entity.add(dimensions);
        return dimensions;
    }

    /**
     * A style whose font is not loaded leaves the label without a style.
     */
    protected LabelComponent createLabelComponent(Entity entity, LabelVO vo) {
        BitmapFont font = rm.getBitmapFont(vo.style, vo.size);
        LabelComponent label = new LabelComponent(vo.text, font == null ? null : new LabelStyle(font, Color.WHITE));
        label.fontName = vo.style;
        label.fontSize = vo.size;
        label.setAlignment(vo.align);
        label.setFontScale(getSpriteToWorld());
        entity.add(label);
        return label;
    }
}
