/*
 * Label component factory whose labels take text, font name, font size and alignment from the
 * LabelVO, carry no style, and get a font scale from the loaded resolution.
 */
package com.cm.road.api.helpers;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.LabelVO;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.factory.component.LabelComponentFactory;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

final class SceneLoader$3 extends LabelComponentFactory {
    final SceneLoader sceneLoader;

    SceneLoader$3(SceneLoader sceneLoader, IResourceRetriever resourceManager) {
        super(null, null, resourceManager);
        this.sceneLoader = sceneLoader;
    }

    @Override
    protected final LabelComponent createLabelComponent(Entity entity, LabelVO vo) {
        LabelComponent labelComp = new SceneLoader$3$1(this, vo.text);
        labelComp.fontName = vo.style;
        labelComp.fontSize = vo.size;
        labelComp.setAlignment(vo.align);

        ProjectInfoVO projectVO = this.rm.getProjectVO();
        // Scale is the resolution multiplier divided by pixelToWorld; a multiplier of 0.5 with
        // pixelToWorld 2 gives 0.25.
        float spriteToWorld = this.rm.getLoadedResolution().getMultiplier(this.rm.getProjectVO().originalResolution);
        labelComp.setFontScale(spriteToWorld / projectVO.pixelToWorld);
        entity.add(labelComp);

        return labelComp;
    }
}
