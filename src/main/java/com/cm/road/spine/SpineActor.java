/*
 * Wraps a Spine skeleton and its animation state in a scene2d group so an animation can be
 * advanced and drawn on the stage. SpineCache.acquire creates instances with the skeleton's file
 * name and reuses pooled ones, and remove offers the actor back to that pool. A setAnimation call
 * puts an animation on track 0, then act advances the state, applies it to the skeleton and
 * refreshes world transforms each frame. draw moves the skeleton to the actor's position and
 * renders it with the parent alpha folded into the skeleton color, and the transform setters
 * mirror rotation and scale onto the root bone.
 */
package com.cm.road.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class SpineActor extends Group implements AnimationStateListener {
    /**
     * While true, act does no work at all, so the animation and the skeleton stay frozen.
     */
    public boolean removed;
    /**
     * Package-private so SpineCache.addToPool can read the skeleton's data and find the matching
     * pool.
     */
    Skeleton skeleton;
    private SkeletonRenderer<Batch> renderer;
    private AnimationState state;
    private String skeletonName;
    private String animationName;
    /**
     * Copied into the animation state's time scale by each setAnimation call.
     */
    private float timeScale = 1;
    /**
     * Reapplied by act every frame through setScale(float), so a non-uniform scale set with
     * setScale(x, y), setScaleX or setScaleY lasts only until the next act.
     */
    private float scale = 1;

    /**
     * Each actor gets its own AnimationStateData and Skeleton, while the SkeletonData is shared
     * with every other actor of the same name; name is the cache key that getName returns.
     */
    SpineActor(SkeletonData skeletonData, String name) {
        state = new AnimationState(new AnimationStateData(skeletonData));
        skeleton = new Skeleton(skeletonData);
        renderer = new SkeletonRenderer<Batch>();
        // Start from the setup pose, with the slot draw order of the setup pose.
        skeleton.setToSetupPose();
        skeletonName = name;
    }

    public final void addAnimationListener(AnimationStateListener listener) {
        // Listeners stay on the state until remove clears them all.
        if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
        this.state.addListener(listener);
    }

    public final void setAnimation(String animationName) {
        // Clearing first drops whatever was playing, so track 0 always starts the new animation
        // from its beginning.
        state.clearTracks();
        // false for not looping
        state.setAnimation(0, animationName, false);
        state.setTimeScale(timeScale);
        // Only this non-looping overload registers the actor as a listener, and its callback
        // complete() removes the actor. The looping overload registers nothing.
        this.addAnimationListener(this);
        // Posing the skeleton at once lets a draw before the next act show the new animation
        // rather than the old pose.
        state.apply(skeleton);
        this.animationName = animationName;
    }

    /**
     * Unlike the one-argument overload, this one does not register the actor as a listener, so the
     * actor is not removed when the animation finishes.
     */
    public final void setAnimation(String animationName, boolean loop) {
        state.clearTracks();
        state.setAnimation(0, animationName, loop);
        state.setTimeScale(timeScale);
        state.apply(skeleton);
        this.animationName = animationName;
    }

    @Override
    public void act(float delta) {
        // Order matters: the state is advanced and applied before the world transform is computed,
        // and setScale then writes the stored scale onto the root bone and recomputes the
        // transform.
        if (!removed) {
            super.act(delta);

            // Every track advances by delta times the state's time scale, which setAnimation sets
            // from timeScale. For example, delta 0.016 with time scale 2 gives 0.032.
            state.update(delta);
            this.state.apply(skeleton);
            skeleton.updateWorldTransform();
            this.setScale(scale);
            // Advanced by the raw delta, not by the scaled one.
            skeleton.update(delta);
        }
    }

    @Override
    public final void complete(TrackEntry entry) {
        this.remove();
    }

    @Override
    public void start(TrackEntry entry) {
    }

    @Override
    public void interrupt(TrackEntry entry) {
    }

    @Override
    public void end(TrackEntry entry) {
    }

    @Override
    public void dispose(TrackEntry entry) {
    }

    @Override
    public void event(TrackEntry entry, Event event) {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = skeleton.getColor();
        float oldAlpha = color.a;
        // The skeleton color is changed only for this draw; with alpha 1 and parentAlpha 0.5 the
        // skeleton draws at 0.5, and restoring it afterwards keeps the fade from compounding over
        // frames.
        color.a *= parentAlpha;
        // The skeleton has its own position, so it is synced with the actor's on every draw.
        skeleton.setPosition(this.getX(), this.getY());
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
        color.a = oldAlpha;
        // Children of the group are drawn on top of the skeleton.
        super.draw(batch, parentAlpha);
    }

    @Override
    public Color getColor() {
        // Returns the skeleton's own Color object, so changing it tints the skeleton directly.
        return this.skeleton.getColor();
    }

    @Override
    public String getName() {
        return skeletonName;
    }

    /**
     * Every removal clears the state's listeners and pools this actor, including removal
     * triggered by the animation callback.
     */
    @Override
    public boolean remove() {
        state.clearListeners();
        SpineCache.addToPool(this);
        removed = false;

        // Detaches the actor from its parent after it has been pooled.
        return super.remove();
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // Rotating the root bone turns the whole skeleton, since actor rotation alone does not
        // reach the Spine renderer.
        skeleton.getRootBone().setRotation(degrees);
    }

    @Override
    public void setScale(float scale) {
        // Stored so that act can reapply the same uniform scale every frame.
        this.scale = scale;
        setScale(scale, scale);
        this.skeleton.updateWorldTransform();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        // The root bone carries the scale, because the skeleton renderer ignores the actor's own
        // scale.
        skeleton.getRootBone().setScaleX(scaleX);
        skeleton.getRootBone().setScaleY(scaleY);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        skeleton.getRootBone().setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        skeleton.getRootBone().setScaleY(scaleY);
    }
}
