/*
 * Resets every visited AnimationActor to its start: time zero, no callbacks and not finished. A
 * reused pooled actor then replays from its first frame without old callbacks. Other actors are
 * left as they are.
 */
package com.cm.road.api.helpers;

import cm.common.util.Constants;
import cm.common.util.array.IndexedConsumer;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class PooledActorResetVisitor implements IndexedConsumer {
    @Override
    public final boolean accept(Object actor, int index) {
        Actor actor2 = (Actor) actor;
        if (actor2 instanceof AnimationActor) {
            AnimationActor animationActor = (AnimationActor) actor2;
            animationActor.stateTime = 0.0f;
            animationActor.callbacks = Constants.EMPTY_CALLBACKS;
            animationActor.finished = false;
        }
        return false;
    }
}
