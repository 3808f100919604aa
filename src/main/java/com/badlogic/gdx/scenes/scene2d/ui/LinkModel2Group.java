package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.BiCallback;
import cm.common.util.Refreshable;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group that has built-in linking of two models
 */
public class LinkModel2Group<T, M> extends Group implements Refreshable {

	protected T model1;
	protected M model2;

	/**
	 * Each group holds one callable, and setCallable replaces it.
	 */
	private BiCallback<T, M> callable;

	/**
	 * Sets the given callable on all groups
	 */
	public static <T, M> void setCallable(BiCallback<T, M> callback, LinkModel2Group<T, M>... groups) {
		for (LinkModel2Group<T, M> g : groups)
			g.setCallable(callback);
	}

	/**
	 * Sets a callable on all groups that refreshes the target group
	 */
	public static <T, M> void setCallable(LinkModel2Group<?, ?> target, LinkModel2Group<T, M>... groups) {
		// Every group's link then refreshes target with the new models.
		setCallable(new BiCallback<T, M>() {

			@Override
			public void call(T t, M m) {
				target.refresh();
			};
		}, groups);
	}

	public T getModel1() {
		return model1;
	}

	public M getModel2() {
		return model2;
	}

	/** Link instance with specified game model1 model2 */
	public void link(final T model1, final M model2) {
		this.model1 = model1;
		this.model2 = model2;
		// The callback runs before refresh, with both new models.
		modelRefreshCall();
		refresh();
	}

	protected final void modelRefreshCall() {
		if (callable != null)
			callable.call(model1, model2);
	}

	@Override
	public void refresh() {
	}

	public void setCallable(BiCallback<T, M> callable) {
		this.callable = callable;
	}
}
