/*
 * Makes a model item list that takes its actors from per-class object pools found through the
 * ObjectTypeCache service and returns them when the list is cleared. Only the class-based add and
 * link paths are open; the supplier add, direct item adds and setPages all throw. clearListItems
 * hands each current child back to its pool before the inherited clear, so every link call
 * recycles the previous actors first.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import app.common.util.impl.ObjectPool;
import cm.common.gdx.api.common.ObjectTypeCache;
import cm.common.gdx.app.GameApplication;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import cm.common.util.c.Linkable;
import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class PooledModelItemList extends ModelItemList {
	ObjectTypeCache poolApi;

	public PooledModelItemList() {
		// The service is looked up once at construction, so it must be registered before any list
		// is created.
		poolApi = GameApplication.getService(ObjectTypeCache.class);
	}

	private <T extends Object> T getFromPool(Class<T> cls) {
		// Takes an instance from the pool kept for cls.
		return poolApi.create(cls).acquire();
	}

	private void returnToPool(Actor actor) {
		((ObjectPool) poolApi.create(actor.getClass())).release(actor);
	}

	@Override
	@Deprecated
	protected <T extends Actor & Linkable<V>, V> T[] add(Class<T> cls, Supplier<T> dumy,
			java.util.List<V> models) {
		CommonUtils.throwNotAllowed();
		return null;
	}

	@Override
	protected <T extends Actor & Linkable<V>, V> T[] add(Class<T> cls, java.util.List<V> models) {
		// The pool for cls is passed in as the supplier, so linked actors are drawn from it
		// instead of constructed.
		T[] items = Linker.createLinkedArray(cls, poolApi.create(cls), models);

		// super.addItems is used because this class's own addItems throws.
		super.addItems(items);

		return items;
	}

	@Override
	protected <T extends Actor & Linkable<V>, V> T[] add(Class<T> cls, V... models) {
		T[] items = Linker.createLinkedArray(cls, poolApi.create(cls), models);

		super.addItems(items);

		return items;
	}

	@Override
	@Deprecated
	public void addItem(Actor w) {
		CommonUtils.throwNotAllowed();
	}

	@Override
	@Deprecated
	public void addItem(java.util.List<Actor> widgets) {
		CommonUtils.throwNotAllowed();
	}

	@Override
	@Deprecated
	public void addItems(Actor... gens) {
		CommonUtils.throwNotAllowed();
	}

	@Override
	public void clearListItems() {
		// Children are released to their pools before the inherited clear removes them.
		for (Actor l : group.getChildren())
			returnToPool(l);

		super.clearListItems();
	}

	@Override
	public void link(Class<?>[] cls, java.util.List<?> models) {
		clearListItems();
		for (Object o : models) {
			// Unlike the inherited version, there is no error handling around creation, so a
			// failing pool aborts the whole link.
			LinkModelGroup l = (LinkModelGroup) getFromPool((Class) ArrayUtils.getNext(o.getClass(), cls));

			addInternal(Linker.link3(l, o));
		}

		alignActors();
	}

	@Override
	public void setPages(int oh, int ov, int hg, int vg, Actor... gens) {
		CommonUtils.throwNotAllowed();
	}

	@Override
	public void setPages(int oh, int ov, Actor... gens) {
		CommonUtils.throwNotAllowed();
	}
}
