/*
 * A group linked to several models at once: link stores the varargs array as given, notifies the
 * optional callback with it, then calls refresh, which subclasses override. getLinked returns that
 * same array.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Callback;
import cm.common.util.Refreshable;
import cm.common.util.c.VarargLinkable;

import com.badlogic.gdx.scenes.scene2d.CGroup;

public class LinkMultipleGroup<T> extends CGroup implements VarargLinkable<T>, Refreshable {

	private Callback<T[]> callable;
	public T[] model;

	public T[] getLinked() {
		return model;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void link(final T... models) {
		this.model = models;
		modelRefreshCall();
		refresh();
	}

	protected final void modelRefreshCall() {
		if (callable != null)
			callable.call(model);
	}

	@Override
	public void refresh() {
	}

	public void setCallable(Callback<T[]> callable) {
		this.callable = callable;
	}
}
