/*
 * A one-method contract for objects that accept a child actor.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorHolder {

    public abstract void addActor(Actor actor);
}
