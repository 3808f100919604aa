// Stand-in for the Overlap2D runtime's SpriteAnimationComponentFactory (not served by any
// registry): gives a sprite animation item's entity its common components and the animation's
// name, frame rate and play mode. The dimensions come from the animation's atlas, which a
// subclass reads.
package com.uwsoft.editor.renderer.factory.component;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.sprite.SpriteAnimationComponent;
import com.uwsoft.editor.renderer.data.MainItemVO;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

public abstract class SpriteAnimationComponentFactory extends ComponentFactory {

    public SpriteAnimationComponentFactory(Object rayHandler, Object world, IResourceRetriever rm) {
        super(rayHandler, world, rm);
    }

    @Override
    public void createComponents(Entity root, Entity entity, MainItemVO vo) {
        createCommonComponents(entity, vo, 3);
        createParentNodeComponent(root, entity);
        createNodeComponent(root, entity);
        SpriteAnimationComponent animation = createSpriteAnimationComponent(entity, (SpriteAnimationVO) vo);
        if (animation != null) {
            entity.add(animation);
        }
    }

    /**
     * Returns the animation component to add, or null for none.
     */
    protected SpriteAnimationComponent createSpriteAnimationComponent(Entity entity, SpriteAnimationVO vo) {
        SpriteAnimationComponent animation = new SpriteAnimationComponent();
        animation.animationName = vo.animationName;
        animation.fps = vo.fps;
        animation.playMode = vo.playMode;
        return animation;
    }
}
