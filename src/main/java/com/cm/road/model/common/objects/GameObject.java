/*
 * Models one object in the race world: a rect placed relative to an optional parent, health and
 * damage figures, a type, lists of hit, update and overlap listeners, and arbitrary attachments.
 * Each update clears linkedObjects and runs the update listeners. It then sums positions and
 * rotations up the parent chain to place the optional UI group and Box2D body. Hits reach the
 * listeners through notifyHit. Instances come only from create(). dispose clears most state,
 * releases the lists and the body, and hands the object back to its pool when one is set, so the
 * same instance can be reused.
 */
package com.cm.road.model.common.objects;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.array.ObjectArray;
import cm.common.util.FloatPairConsumer;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.ReleasableSequence;
import cm.common.util.b.CallTrace;
import app.common.util.impl.ObjectPool;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.Disposable;
import com.cm.road.api.helpers.Box2dObj;
import com.cm.road.api.helpers.RaceWorldData;
import com.cm.road.model.common.Health;
import com.cm.road.model.common.Rect;
import com.cm.road.link.ModelLinkGroup;

import java.util.Arrays;

public class GameObject implements FloatPairConsumer, Disposable {

    public String objectId;

    @Deprecated
    public String debugInfo;
    public Class<? extends ModelLinkGroup> uiClass;

    public LinkModelGroup<GameObject> uiGroup;

    public Health health = new Health();
    public float damage = 0.5f;
    public float sideDamage = 0.5f;
    public ObjectType type;
    /**
     * The parent gives the local frame for rect and rotation. rootParent caches the top of the
     * chain and is set only through setParent.
     */
    public GameObject parent, rootParent;
    public final Rect rect = new Rect();
    public boolean alive;
    public final Vector2 speed = new Vector2();
    public final Vector2 speedBounce = new Vector2();
    public float mass;
    public float rotation;
    public TextureAssetDescriptor texture;
    public TextureAssetDescriptor texture2;
    public TextureAssetDescriptor texture3;
    public Box2dObj box2dBody;
    Object[] onCreate;
    public int hitLimit = 3;
    /**
     * Emptied at the start of every update, so entries last only until the next update call.
     */
    public ObjectArray<GameObject> linkedObjects = new ObjectArray<GameObject>(GameObject.class);

    public final ObjectArray<GameObject> children = new ObjectArray<GameObject>(GameObject.class);

    private final ObjectArray<HitListener> hitListeners = new ObjectArray<HitListener>(HitListener.class);
    private final ObjectArray<UpdateListener> updateListeners = new ObjectArray<UpdateListener>(UpdateListener.class);
    /**
     * Holds OverlapListener entries added through addOverlapListener, and, unlike the other
     * listener lists, is public.
     */
    public final ObjectArray<OverlapListener> removeListeners = new ObjectArray<OverlapListener>(
            OverlapListener.class);
    private final transient ObjectArray<Object> attachments = new ObjectArray<Object>(Object.class);
    CallTrace callTrace = CallTrace.create();
    public boolean checker;
    public GameObject owner;
    public ObjectPool<GameObject> pool;
    public ObjectType initialType;

    private GameObject() {
    }

    public static GameObject create() {
        return new GameObject();
    }

    /**
     * The order matters. Listeners run before the world position is read, so a move made by a
     * listener reaches the UI group and the body in the same frame.
     */
    public final void update(float dt) {
        linkedObjects.clear();
        for (UpdateListener updateListener : updateListeners) {
            updateListener.onUpdate(this, dt);
        }
        if (uiGroup != null || box2dBody != null) {
            float x = getWorldX();
            float y = getWorldY();
            float rotation = getWorldRotation();

            if (uiGroup != null) {
                // The UI group is placed by its corner with a horizontal offset from
                // RaceWorldData, while the body below gets the rect's center.
                uiGroup.setPosition(x + RaceWorldData.leftOffset, y);
                uiGroup.setRotation(rotation);
            }
            if (box2dBody != null) {
                // The half-size vector is rotated by the world angle and added to the corner to
                // give the center. Example: a 10x20 rect at (0,0) rotated 90 degrees gives x = 0 +
                // 0 - 10 = -10 and y = 0 + 5 + 0 = 5.
                float hW = rect.width * 0.5f;
                float hH = rect.height * 0.5f;

                if (rotation == 0) {
                    x += hW;
                    y += hH;
                } else {
                    float cosA = MathUtils.cosDeg(rotation);
                    float sinA = MathUtils.sinDeg(rotation);
                    float x2 = hW * cosA;
                    float y2 = hW * sinA;

                    float x3 = -hH * sinA;
                    float y3 = +hH * cosA;

                    x += x2;
                    y += y2;
                    x += x3;
                    y += y3;
                }

                // degrees to radians
                float angle = rotation * MathUtils.degreesToRadians;
                // The active flag keeps the body.setActive(true) call to once per body.
                if (!box2dBody.active) {
                    box2dBody.body.setActive(true);
                    box2dBody.active = true;
                }
                box2dBody.body.setTransform(x, y, angle);
            }
        }
    }

    @Override
    public final void accept(float x, float y) {
        this.rect.accept(x, y);
    }

    /**
     * Duplicates are caught only by the assertion. With assertions off, the same listener is
     * stored twice and called twice per hit.
     */
    public final void addHitListener(HitListener listener) {
        assert listener != null;
        this.hitListeners.add(listener);
        assert ArrayUtils.isUnique(hitListeners);
    }

    public final void addOverlapListener(OverlapListener onRemove) {
        assert onRemove != null;
        this.removeListeners.add(onRemove);
        assert ArrayUtils.isUnique(this.removeListeners);
    }

    public final void addUpdateListener(UpdateListener listener) {
        assert listener != null;
        this.updateListeners.add(listener);
        assert ArrayUtils.isUnique(this.updateListeners);
    }

    /**
     * Matches the exact class only, so an attachment whose class is a subclass of clazz is not
     * returned. The first match in insertion order wins, and the result is null if there is none.
     */
    public final <T> T findAttachment(Class<T> clazz) {
        for (Object object : this.attachments) {
            if (object.getClass() == clazz) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    public final boolean isType(ObjectType type) {
        return this.type == type;
    }

    public final boolean isOneOf(ObjectType... types) {
        return ArrayUtils.contains(type, types);
    }

    public final boolean isNotType(ObjectType type) {
        return this.type != type;
    }

    /**
     * Calls every hit listener in insertion order, with this object as me and the hitter as other.
     */
    public final void notifyHit(GameObject by) {
        for (HitListener onHitListener : hitListeners) {
            onHitListener.onHit(this, by);
        }
    }

    /**
     * Adds this object's local x to the x of every ancestor. Ancestor rotations are not applied to
     * the offsets.
     */
    public final float getWorldX() {
        float worldX = this.rect.getX();
        GameObject p = parent;
        while (p != null) {
            worldX += p.rect.getX();
            p = p.parent;
        }
        return worldX;
    }

    public final void setParent(GameObject parent2) {
        this.parent = parent2;
        // Uses the parent's rootParent when it has one, or else the parent itself. Objects already
        // under this one keep their old rootParent.
        this.rootParent = parent2 == null ? null : parent2.rootParent == null ? parent2 : parent2.rootParent;
    }

    public final void alignTo(GameObject to, Align align) {
        // Aligns against the target's local rect position, not its world position.
        CreateHelper.applyAlignmentTo(align, this, rect.width, rect.height, to.rect.getX(), to.rect.getY(), to.rect.width,
                to.rect.height);
    }

    public final float getCenterX() {
        // This is int division, so width 5 gives 2 and the center sits half a unit low for odd
        // sizes.
        return getWorldX() + rect.getWidth() / 2;
    }

    public final float getCenterY() {
        return getWorldY() + rect.getHeight() / 2;
    }

    public final void attach(Object object) {
        assert object != null;
        this.attachments.add(object);
        assert ArrayUtils.isUnique(this.attachments);
    }

    /**
     * Sets the parent link before adding the child. The child stays in any earlier parent's
     * children list.
     */
    public final void addChild(GameObject child) {
        child.setParent(this);
        this.children.add(child);
    }

    public final float getWorldY() {
        float worldY = this.rect.getY();
        GameObject p = parent;
        while (p != null) {
            worldY += p.rect.getY();
            p = p.parent;
        }
        return worldY;
    }

    /**
     * Rotations add up the chain, so a child at 10 degrees under a parent at 30 degrees gets 40
     * degrees.
     */
    public final float getWorldRotation() {
        float worldRotation = this.rotation;
        GameObject p = parent;
        while (p != null) {
            worldRotation += p.rotation;
            p = p.parent;
        }
        return worldRotation;
    }

    @Override
    public String toString() {
        return "\nObjectInfo [hash=" + hashCode() + " id " + objectId + ", debugInfo=" + debugInfo + ", uiClass="
                + uiClass + ", hp=" + health + ", damage=" + damage + ", sideDamage=" + sideDamage + ", type=" + type
                + ", parent=" + parent + ", rootParent=" + rootParent + ", rect=" + rect + ", speed=" + speed
                + ", speedBounce=" + speedBounce + ", mass=" + mass + ", rotation=" + rotation + ", texture=" + texture
                + ", texture2=" + texture2 + ", texture3=" + texture3 + ", box2dBody=" + box2dBody + ", onCreate="
                + Arrays.toString(onCreate) + ", onHit=" + hitListeners + ", onUpdate=" + updateListeners
                + ", onRemove=" + removeListeners + ", checker=" + checker;
    }

    @Override
    public void dispose() {
        // Children pass through ActorTree.disposeAll before the lists, including children, are
        // released.
        com.badlogic.gdx.scenes.scene2d.ActorTree.disposeAll(children);

        ArrayUtils.releaseAll(new ReleasableSequence[] { this.updateListeners, this.removeListeners,
                this.hitListeners, this.children, this.attachments, this.linkedObjects });

        texture3 = null;
        texture2 = null;
        texture = null;

        rootParent = null;
        parent = null;
        owner = null;
        type = null;
        // Resets position, size, rotation, motion and liveness, sets health to 1/1 and hitLimit to
        // 3. objectId, damage, sideDamage, mass, uiClass and checker keep their values.
        rect.setLocation(0, 0);
        rect.setSize(0, 0);
        rotation = 0;
        alive = false;
        speedBounce.set(0, 0);
        speed.set(0, 0);
        health.reset(1);

        uiGroup = null;

        hitLimit = 3;
        initialType = null;
        // The body is released and its reference cleared, so a reused object starts without one.
        if (box2dBody != null) {
            box2dBody.release();
            box2dBody = null;
        }

        // The object goes back to the pool last, after the state is cleared. pool is then set to
        // null, so a second dispose does not release it again.
        if (pool != null) {
            pool.release(this);
            pool = null;
        }
    }
}
