// Stand-in for the Overlap2D runtime's CompositeVO (not served by any registry): the items of a
// scene or composite. This replacement reads images, nine-patches, labels, sprite animations and
// nested composites; particle effects, spine and spriter items are not read, so their lists are
// empty.
package com.uwsoft.editor.renderer.data;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Builds each recursive name list by walking this composite's own items first and then each nested
 * composite in turn; the ordered sets keep the first place of a repeated name, and empty shader
 * names are skipped.
 */
public class CompositeVO {
    public ArrayList<SimpleImageVO> sImages = new ArrayList<SimpleImageVO>();
    public ArrayList<Image9patchVO> sImage9patchs = new ArrayList<Image9patchVO>();
    public ArrayList<LabelVO> sLabels = new ArrayList<LabelVO>();
    public ArrayList<SpriteAnimationVO> sSpriteAnimations = new ArrayList<SpriteAnimationVO>();
    public ArrayList<CompositeItemVO> sComposites = new ArrayList<CompositeItemVO>();

    public String[] getRecursiveParticleEffectsList() {
        return new String[0];
    }

    public String[] getRecursiveSpineAnimationList() {
        return new String[0];
    }

    public String[] getRecursiveSpriterAnimationList() {
        return new String[0];
    }

    public String[] getRecursiveSpriteAnimationList() {
        LinkedHashSet<String> names = new LinkedHashSet<String>();
        collectSpriteAnimations(names);
        return names.toArray(new String[names.size()]);
    }

    public String[] getRecursiveShaderList() {
        LinkedHashSet<String> names = new LinkedHashSet<String>();
        collectShaders(names);
        return names.toArray(new String[names.size()]);
    }

    private void collectSpriteAnimations(LinkedHashSet<String> names) {
        for (SpriteAnimationVO vo : sSpriteAnimations) {
            names.add(vo.animationName);
        }
        for (CompositeItemVO vo : sComposites) {
            vo.composite.collectSpriteAnimations(names);
        }
    }

    private void collectShaders(LinkedHashSet<String> names) {
        ArrayList<MainItemVO> items = new ArrayList<MainItemVO>();
        items.addAll(sImages);
        items.addAll(sImage9patchs);
        items.addAll(sLabels);
        items.addAll(sSpriteAnimations);
        items.addAll(sComposites);
        for (MainItemVO vo : items) {
            if (vo.shaderName != null && !vo.shaderName.isEmpty()) {
                names.add(vo.shaderName);
            }
        }
        for (CompositeItemVO vo : sComposites) {
            vo.composite.collectShaders(names);
        }
    }
}
