/*
 * Supplier returned by LinkModelGroup.actorFactory: it keeps one class, and each call acquires a
 * pooled instance of it from ObjectTypeCache.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.util.Supplier;

final class LinkModelGroup$3 implements Supplier {
	final Class clazz;

	LinkModelGroup$3(Class clazz) {
		this.clazz = clazz;
	}

	public final LinkModelGroup call() {
		return (LinkModelGroup) GameApplication.getService(ObjectTypeCache.class).create(clazz).acquire();
	}
}
