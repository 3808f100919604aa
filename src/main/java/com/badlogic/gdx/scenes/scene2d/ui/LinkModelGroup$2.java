/*
 * Function behind LinkModelGroup.poolFactory: for a given group class, it acquires an instance
 * from that class's pool in the ObjectTypeCache service.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.util.Function;

final class LinkModelGroup$2 implements Function<LinkModelGroup<?>, Class<LinkModelGroup<?>>> {
	public LinkModelGroup<?> call(Class<LinkModelGroup<?>> p) {
		return (LinkModelGroup) GameApplication.getService(ObjectTypeCache.class).create(p).acquire();
	}
}
