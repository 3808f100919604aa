/*
 * Builds an AnimationActor from atlas data, a SpriteAnimationVO and an animation name. When the
 * AssetProvider service is available, it looks up one region per atlas region name under that
 * animation name and makes an Animation whose frame duration is 1/fps. It then sets the play mode
 * from the VO and sizes the actor to the first frame. Without the service the actor keeps only the
 * stored inputs and has no animation.
 */
package com.cm.road.api.helpers;

import static cm.common.gdx.app.GameApplication.getService;

import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.TriFunction;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;

import java.util.Iterator;

final class AnimationFactory implements TriFunction {
    @Override
    public final Object apply(final Object atlasObject, final Object voObject, final Object nameObject) {
        final TextureAtlas.TextureAtlasData atlas = (TextureAtlas.TextureAtlasData) atlasObject;
        final SpriteAnimationVO animationVo = (SpriteAnimationVO) voObject;
        final String animationName = (String) nameObject;
        final AnimationActor animationActor = new AnimationActor();
        animationActor.atlas = atlas;
        animationActor.animationVo = animationVo;
        animationActor.animationName = animationName;
        animationActor.assets = getService(AssetProvider.class);
        if (animationActor.assets != null) {
            // The array has one slot per atlas region and is filled in iteration order, so the
            // frame order follows the atlas region order.
            final TextureRegion[] array = new TextureRegion[animationActor.atlas.getRegions().size];
            int n = 0;
            final Iterator<TextureAtlas.TextureAtlasData.Region> iterator = animationActor.atlas.getRegions().iterator();
            while (iterator.hasNext()) {
                array[n++] = animationActor.assets.getRegion(animationActor.animationName, iterator.next().name);
            }
            // For example, at 24 fps each frame lasts 1/24, about 0.0417 seconds.
            animationActor.animation = new Animation<TextureRegion>(1.0f / animationActor.animationVo.fps, array);
            // playMode is used to pick from PlayMode.values(), with NORMAL passed as the fallback.
            final Animation.PlayMode playMode = ArrayUtils.getOrDefault(Animation.PlayMode.values(), animationActor.animationVo.playMode, Animation.PlayMode.NORMAL);
            animationActor.animation.setPlayMode(playMode);
            // stateTime is still 0 here, so the actor takes the first frame's size, multiplied by
            // the screen scale.
            final TextureRegion keyFrame = animationActor.animation.getKeyFrame(animationActor.stateTime);
            animationActor.setSize(keyFrame.getRegionWidth() * ScreenHelper.SCREEN_SCALE_X, keyFrame.getRegionHeight() * ScreenHelper.SCREEN_SCALE_Y);
        }
        return animationActor;
    }
}
