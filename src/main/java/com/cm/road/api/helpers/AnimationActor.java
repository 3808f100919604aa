/*
 * Group that plays a frame animation which AnimationFactory sets up. act advances stateTime and
 * notifies the callbacks once the time has passed the last key frame. draw sizes the actor to the
 * current frame, scaled by the screen scale, and draws it with the parent's alpha.
 * PooledActorResetVisitor sets stateTime, callbacks and finished back to their start values when
 * the owning pooled group is removed.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.util.Callback;
import cm.common.util.Constants;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.uwsoft.editor.renderer.data.SpriteAnimationVO;

public final class AnimationActor extends CGroup {
    public float stateTime = 0.0f;
    TextureAtlas.TextureAtlasData atlas;
    SpriteAnimationVO animationVo;
    String animationName;
    Animation<TextureRegion> animation;
    boolean finished = false;
    Callback<AnimationActor>[] callbacks = Constants.EMPTY_CALLBACKS;
    AssetProvider assets = null;

    @Override
    public final void act(float delta) {
        super.act(delta);
        if ( !finished) {
            Animation<TextureRegion> currentAnimation = animation;
            // once the state time is past the last key frame the callbacks are notified
            if (currentAnimation.getKeyFrames().length - 1 < (int) (stateTime / currentAnimation.getFrameDuration())) {
                for (Callback<AnimationActor> call : callbacks) {
                    call.call(this);
                }
            }
            // Time advances after the check, so the check sees the time from before this frame's
            // delta.
            stateTime += delta;
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (animation != null) {
            TextureRegion keyFrame = animation.getKeyFrame(stateTime);
            // The size is recomputed every frame, so frames with different region sizes resize the
            // actor as the animation plays.
            setSize(keyFrame.getRegionWidth() * ScreenHelper.SCREEN_SCALE_X, keyFrame.getRegionHeight() * ScreenHelper.SCREEN_SCALE_Y);
            // The parent's alpha replaces this actor's own alpha before the batch is tinted.
            getColor().a = parentAlpha;
            batch.setColor(getColor());
            batch.draw(keyFrame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
            getScaleX(), getScaleY(), getRotation());
        }
    }
}
