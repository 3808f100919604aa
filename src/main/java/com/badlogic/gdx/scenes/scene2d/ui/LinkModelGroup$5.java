/*
 * Reflection factory behind LinkModelGroup.factory: it builds a group through the no-argument
 * constructor and returns null after printing the stack trace if that throws.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Function;

final class LinkModelGroup$5 implements Function<LinkModelGroup<?>, Class<LinkModelGroup<?>>> {
	public final LinkModelGroup<?> call(Class<LinkModelGroup<?>> p) {
		LinkModelGroup group = null;
		try {
			group = (LinkModelGroup) p.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return group;
	}
}
