/*
 * Base group for pooled scene pieces. refresh fits the children and turns off touch. remove, when
 * it actually detaches the actor, resets every AnimationActor below it and releases this actor to
 * the ObjectTypeCache pool for its runtime class. REMOVER is an animation callback that removes
 * the nearest PooledActor ancestor, which sends that ancestor back to its pool.
 */
package com.cm.road.api.helpers;

import static cm.common.gdx.app.GameApplication.getService;

import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.util.Callback;
import cm.common.util.Refreshable;
import cm.common.util.array.IndexedConsumer;
import app.common.util.impl.Poolable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class PooledActor extends CGroup implements Poolable, Refreshable {
    public static final Callback<AnimationActor> REMOVER = new PooledActorRemover();
    static final IndexedConsumer<Actor> RESET_VISITOR = new PooledActorResetVisitor();

    @Override
    public void refresh() {
        ActorTree.fitChildren((Actor) this, (Group) this);
        ActorTree.disableTouch(new Actor[]{this});
    }

    @Override
    public boolean remove() {
        boolean remove = super.remove();
        // Actor.remove returns false when there is no parent, so removing an actor that is already
        // detached neither resets it nor releases it again.
        if (remove) {
            // reset the child animations and give this actor back to its pool
            ActorTree.visitDescendants(this, RESET_VISITOR);
            // The pool is looked up by the runtime class, so each subclass is returned to its own
            // pool.
            getService(ObjectTypeCache.class).create((Class) getClass()).release(this);
        }
        return remove;
    }
}
