/*
 * A group that holds one linked model and reacts when it is linked: link stores the model, fires
 * the optional callback, then calls refresh, which subclasses override. Static helpers create
 * groups for lists of models through a chosen factory, either reflective or pooled, find a group
 * by model identity, and share callbacks across groups. Pooled instances are meant to go back
 * through returnToPool.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Callback;
import cm.common.util.Function;
import cm.common.util.Refreshable;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.LinkedModel;
import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.CGroup;

/**
 * Group that has built-in model linking
 */
public class LinkModelGroup<T> extends CGroup implements LinkedModel<T>, Refreshable {

	public static final Function<LinkModelGroup<?>, Class<LinkModelGroup<?>>> factory = new LinkModelGroup$5();

	public static final Callback<Actor> returnToPool = new LinkModelGroup$4();
	
	public static final Function<LinkModelGroup<?>, Class<LinkModelGroup<?>>> poolFactory = new LinkModelGroup$2();

	public static <T extends LinkModelGroup<?>> Supplier<T> actorFactory(final Class<T> clazz) {
		return new LinkModelGroup$3(clazz);
	}

	/**
	 * Compares by identity, not equals, and returns null when no group holds that exact model.
	 */
	public static <T, M extends LinkModelGroup<T>> M getGroupWithModel(final T listSource, M... groups) {
		for (M g : groups)
			if (g.model == listSource)
				return g;
		return null;
	}

	public static LinkModelGroup[] link(Class[] sources, final java.util.List<?> models) {
		return link(sources, models, factory);
	}
	
	public static LinkModelGroup[] link(Class[] sources, final java.util.List<?> models, Function<LinkModelGroup<?>, Class<LinkModelGroup<?>>> factory) {
		// The result has one group per model, in list order; an empty list gives an empty array.
		LinkModelGroup[] result = ArrayUtils.newArray(LinkModelGroup.class, models.size());
		int i = 0;
		for (Object model : models)
			result[i++] = Linker.link3(factory.call((Class) ArrayUtils.getNext(model.getClass(), sources)), model);
		return result;
	}

	/**
	 * Sets the given callable on all groups
	 */
	public static <T> void setCallable(Callback<T> callback, LinkModelGroup<T>... groups) {
		for (LinkModelGroup<T> g : groups)
			g.setCallable(callback);
	}

	/**
	 * Sets a callable on all groups that refreshes the target group
	 */
	public static <T> void setCallable(LinkModelGroup<?> target, LinkModelGroup<T>... groups) {
		// Each group's callback refreshes target, so linking any of them updates target.
		setCallable(new Callback<T>() {

			public void call(T o) {
				target.refresh();
			};
		}, groups);
	}

	public T model;
	private Callback<T> callable;

	@Override
	public T getModel() {
		return model;
	}

	/** Link instance with specified game model */
	@Override
	public void link(final T model) {
		this.model = model;
		// The callback sees the new model before this group's own refresh runs.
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

	public void setCallable(Callback<T> callable) {
		this.callable = callable;
	}

	@Override
	public String toString() {
		return super.toString() + " [model=" + model + "]";
	}
}
