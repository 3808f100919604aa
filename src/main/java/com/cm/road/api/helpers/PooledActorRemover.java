/*
 * Callback for an AnimationActor that finds its nearest PooledActor ancestor and removes it, which
 * also returns that ancestor to its pool.
 */
package com.cm.road.api.helpers;

import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.ActorTree;

final class PooledActorRemover implements Callback {
    @Override
    public final void call(Object obj) {
        AnimationActor animationActor = (AnimationActor) obj;
        PooledActor pooledActor = ActorTree.findAncestor(PooledActor.class, animationActor);
        pooledActor.remove();
    }
}
