/*
 * An arrow selector whose centre shows an actor of a given class, linked to the currently selected
 * value. The constructor builds that actor aligned to the background, reorders it in the parent
 * and stores it as capture. Selection callbacks and setSelected both relink it to the chosen
 * value.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ActorBuilder;
import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;

public class ActorArrowSelection<T, V extends LinkModelGroup<T>> extends AbstractArrowSelection<T, V> {

    public ActorArrowSelection(Class<V> actorClass) {
        ActorBuilder builder = ActorBuilders.actorOfClass(this, actorClass).alignTo(background, Align.CENTER);
        // The reorder below needs the builder to have already added the actor to a parent, which
        // these asserts check when assertions are enabled.
        assert background != null : "afterThis actor cannot be null";
        assert builder.actor.getParent() != null : "this actor is not added into parent, make sure parent is not null.";
        // keep the captured actor drawn above the background
        builder.actor.getParent().addActorAfter(background, builder.actor);
        capture = (V) builder.build();
        realign();
    }

    @Override
    protected void selectionAction(T selected) {
        // The capture is relinked before super runs, so realign and the user callback see the
        // updated actor.
        capture.link(selected);
        super.selectionAction(selected);
    }

    @Override
    public void setSelected(T selected) {
        super.setSelected(selected);
        capture.link(selected);
    }
}
