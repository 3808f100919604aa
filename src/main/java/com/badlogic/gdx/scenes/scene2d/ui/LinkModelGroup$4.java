/*
 * Callback behind LinkModelGroup.returnToPool: it releases an actor into the ObjectPool that
 * ObjectTypeCache gives for the actor's runtime class, the counterpart of the pooled acquisitions.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import app.common.util.impl.ObjectPool;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class LinkModelGroup$4 implements Callback<Actor> {
	public final void call(Actor actor) {
		((ObjectPool) GameApplication.getService(ObjectTypeCache.class).create(actor.getClass())).release(actor);
	}
}
