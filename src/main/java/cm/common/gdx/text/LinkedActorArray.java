/*
 * Actor array whose elements are both actors and Linkable to V.
 */
package cm.common.gdx.text;

import cm.common.util.c.Linkable;

import com.badlogic.gdx.scenes.scene2d.Actor;

@SuppressWarnings("unchecked")
public final class LinkedActorArray<V, T extends Actor & Linkable<V>> extends ActorArray<T> {

}
