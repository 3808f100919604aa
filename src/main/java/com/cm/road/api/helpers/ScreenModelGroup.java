/*
 * Model-linked group whose concrete subclass names an enum of button constants among its type
 * arguments. The constructor finds that enum and gets a click listener for its constants from
 * O2DSceneScreen, and refresh installs that listener on the buttons. Callbacks registered with
 * addCallback all run, in the order added, whenever call is invoked. The protected helpers locate
 * descendants by name path through ActorLookup.findPath and then link them to values or models,
 * place actors where they sit, or swap them for new actors.
 */
package com.cm.road.api.helpers;

import cm.common.gdx.text.TextGetter;
import cm.common.gdx.text.TextProvider;
import cm.common.util.BiCallback;
import cm.common.util.Constants;
import cm.common.util.Refreshable;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.Assigner;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;
import com.cm.road.screen.O2DSceneScreen;

import java.lang.reflect.Type;

public class ScreenModelGroup <T extends Enum<T> & TextProvider & TextGetter, M> extends LinkModelGroup<M> implements BiCallback<Actor, T>, Refreshable {
    BiCallback<Actor, T>[] calls = Constants.EMPTY_ACTIONS;
    private CClickListener enumConstantsClick;

    public ScreenModelGroup() {
        // the first enum type argument of the concrete class supplies the button constants
        for (int i = 0; i < 40; i++) {
            Class typeArgument = ReflectUtil.resolveTypeArgument((Type) getClass(), i);
            if (typeArgument.isEnum()) {
                enumConstantsClick = O2DSceneScreen.getEnumConstantsClick((T[]) typeArgument.getEnumConstants(), this);
                break;
            }
        }
        // The assertion is checked only when assertions are enabled; otherwise the listener may
        // stay null.
        assert enumConstantsClick != null;
    }

    public final void addCallback(BiCallback<Actor, T> callback) {
        // Callbacks are kept in the order they are added, and call runs them in that order.
        calls = ArrayUtils.append3(BiCallback.class, calls, callback);
    }

    @Override
    public void call(Actor actor, T selected) {
        // The loop reads a local reference, so it runs over the array as it was when call began.
        BiCallback<Actor, T>[] callbacks = calls;
        int i = 0;
        while (i < callbacks.length) {
            callbacks[i].call(actor, selected);
            i++;
        }
    }

    protected final <A extends Actor> A find(Supplier<String[]> values) {
        return find(values.call());
    }

    public final <A extends Actor> A find(String... path) {
        return ActorLookup.findPath(this, path);
    }

    public final <M, A extends Actor> A link(Supplier<String[]> values, Assigner<A, M> action, M item) {
        return link(values.call(), action, item);
    }

    protected final <M, A extends Actor> A link(String[] path, Assigner<A, M> action, M value) {
        // A path that matches nothing gives null, and that null is what the assigner receives.
        A child = find(path);
        action.accept(child, value);
        return child;
    }

    protected final <M, A extends LinkModelGroup<M>> A link(Supplier<String[]> values, M model) {
        // The actor found must be a LinkModelGroup, since it is cast before link is called.
        LinkModelGroup entity = (LinkModelGroup) find(values);
        entity.link(model);
        return (A) entity;
    }

    protected final <A extends Actor> A place(Supplier<String[]> values, A target) {
        // The target takes the placement of the actor found at the path; that actor stays in the
        // tree.
        O2DSceneScreen.place(target, find(values));
        return target;
    }

    protected final <A extends Actor> A place(String[] path, A actor) {
        O2DSceneScreen.place(actor, find(path));
        return actor;
    }

    @Override
    public void refresh() {
        O2DSceneScreen.setupButtonsClick(this, enumConstantsClick);
    }

    protected final <A extends Actor> A replace(Supplier<String[]> values, A newActor) {
        Actor oldActor = find(values);
        // The new actor is placed first and given the old actor's name, so later finds by that
        // name reach it once the old one is removed.
        O2DSceneScreen.place(newActor, oldActor);
        newActor.setName(oldActor.getName());
        oldActor.remove();
        return newActor;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [getName()=" + getName() + ", getX()=" + getX() + ", getY()=" + getY() + ", getWidth()=" + getWidth() + ", getHeight()=" + getHeight() + "]";
    }
}
