/*
 * A contract for custom actors that hold an ActorProperties object, take an integer color, and
 * copy another actor's position.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ActorProperties;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface CActor {

    public abstract ActorProperties getProperties();

    public abstract void setColor(int color);

    public abstract void setPosition(Actor other);

    public abstract void setProperties(ActorProperties p);
}
