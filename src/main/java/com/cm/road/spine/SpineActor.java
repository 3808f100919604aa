package com.cm.road.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.g;
import com.badlogic.gdx.utils.a_2;
import com.esotericsoftware.spine.ab;
import com.esotericsoftware.spine.ae;
import com.esotericsoftware.spine.ah;
import com.esotericsoftware.spine.aj;
import com.esotericsoftware.spine.ak;
import com.esotericsoftware.spine.o;
import com.esotericsoftware.spine.p;
import com.esotericsoftware.spine.q;
import com.esotericsoftware.spine.r;
import com.esotericsoftware.spine.t;
import com.esotericsoftware.spine.x;
import com.esotericsoftware.spine.z;

/**
 * Actor that plays one skeleton built from cached data. Removing it returns it to SpineCache's
 * pool, so the same instance can come back from acquire.
 */
public final class SpineActor extends g implements p {
    public boolean removed;
    z skeleton;
    private ae renderer;
    private o state;
    private String skeletonName;
    private String animationName;
    private float timeScale = 1;
    private float scale = 1;

    /**
     * Package-private so that only SpineCache creates instances. The name is kept as given so
     * getName() returns the file name used for lookup.
     */
    SpineActor(ab skeletonData, String name) {
        state = new o(new r(skeletonData));
        skeleton = new z(skeletonData);
        renderer = new ae();
        z skeleton = this.skeleton;
        a_2<t> bones = skeleton.b;
        int n = bones.b;
        for (int i = 0; i < n; i++) {
            t bone = bones.a(i);
            bone.b();
        }
        // Copy the initial values from the data of each element.
        a_2<x> slots = skeleton.e;
        n = slots.b;
        for (int i = 0; i < n; i++) {
            x slot = slots.a(i);
            slot.e = slot.a.d;
            slot.d = slot.a.e;
        }
        a_2<aj> ikConstraints = skeleton.f;
        n = ikConstraints.b;
        for (int i = 0; i < n; i++) {
            aj ikConstraint = ikConstraints.a(i);
            ak data = ikConstraint.a;
            ikConstraint.d = data.d;
            ikConstraint.e = data.e;
            ikConstraint.f = data.f;
            ikConstraint.g = data.g;
        }
        // Ensure the slot draw order is the same as the setup pose.
        a_2<ah> drawOrder = skeleton.c;
        // Copies drawOrder.b entries from skeleton.c into skeleton.d, so skeleton.d's backing
        // array must hold at least that many.
        System.arraycopy(drawOrder.a, 0, skeleton.d.a, 0, drawOrder.b);
        for (int i = 0, n1 = drawOrder.b; i < n1; i++)
            drawOrder.a(i).a(i);
        skeletonName = name;
    }

    public final void addAnimationListener(p listener) {
        if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
        this.state.b.a(listener);
    }

    public final void setAnimation(String animationName) {
        state.a();
        // false for not looping
        state.a(animationName, false);
        state.c = timeScale;
        // Only this non-looping overload registers the actor as a listener, and its callback b()
        // removes the actor. The looping overload registers nothing.
        this.addAnimationListener(this);
        state.a(skeleton);
        this.animationName = animationName;
    }

    public final void setAnimation(String animationName, boolean loop) {
        state.a();
        state.a(animationName, loop);
        state.c = timeScale;
        state.a(skeleton);
        this.animationName = animationName;
    }

    @Override
    public void act(float delta) {
        if (!removed) {
            super.act(delta);

            o state = this.state;
            // Every track advances by delta times state.c, which setAnimation sets from timeScale.
            // For example, delta 0.016 with c 2 gives 0.032.
            float scaledDelta = delta * state.c;
            for (int i = 0; i < state.a.b; i++) {
                q current = state.a.a(i);
                if (current == null) continue;

                q next = current.a;
                if (next != null) {
                    // The hand-off to next happens only once nextTime is at least zero.
                    float nextTime = current.g - next.e;
                    if (nextTime >= 0) {
                        float nextDelta = next.i * scaledDelta;
                        // Last frame of delta.
                        next.f = nextTime + nextDelta;
                        // Rest of delta
                        current.f += current.i * scaledDelta;
                        state.a(i, next);
                        // Restore last frame of delta.
                        next.f -= nextDelta;
                        current = next;
                    }
                } else {
                    // No mix, remove if current animation has ended (loop or non loop)
                    if (!current.d && current.g >= current.h) {
                        state.a(i);
                        continue;
                    }
                }

                current.f += current.i * scaledDelta;

                if (current.b != null) {
                    float timeScale = current.b.i * scaledDelta;
                    current.b.f += timeScale;
                    current.j = timeScale + current.j;
                }
            }
            this.state.a(skeleton);
            skeleton.a();
            // Reapplies the stored scale every frame, so the skeleton root keeps the actor's last
            // set scale after the skeleton update.
            this.setScale(scale);
            // Advanced by the raw delta, not by scaledDelta.
            skeleton.i += delta;
        }
    }

    @Override
    public final void b() {
        this.remove();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        Color color = skeleton.h;
        float oldAlpha = color.a;
        // Parent alpha is multiplied in only for this draw and restored afterwards, so fading
        // never builds up across frames.
        color.a *= parentAlpha;
        // The actor position is pushed to the skeleton on every draw, before rendering.
        skeleton.a(this.getX(), this.getY());
        renderer.a(batch, skeleton);
        color.a = oldAlpha;
        super.draw(batch, parentAlpha);
    }

    @Override
    public Color getColor() {
        return this.skeleton.h;
    }

    @Override
    public String getName() {
        return skeletonName;
    }

    /**
     * Every removal clears the listeners in state.b and pools this actor, including removal
     * triggered by the animation callback.
     */
    @Override
    public boolean remove() {
        state.b.b();
        SpineCache.addToPool(this);
        removed = false;

        return super.remove();
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        skeleton.b().f = degrees;
    }

    @Override
    public void setScale(float scale) {
        // Stored so act() can reapply the scale every frame.
        this.scale = scale;
        setScale(scale, scale);
        this.skeleton.a();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        skeleton.b().g = scaleX;
        skeleton.b().h = scaleY;
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        skeleton.b().g = scaleX;
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        skeleton.b().h = scaleY;
    }
}
