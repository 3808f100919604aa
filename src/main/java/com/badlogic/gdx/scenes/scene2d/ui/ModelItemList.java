/*
 * Builds item lists whose actors are each created for and linked to one model object, then handed
 * to the inherited item storage. The add overloads create the linked array through Linker, from
 * the class alone or with a supplier, and append it without clearing. Every link overload first
 * clears the current items and then adds, optionally laying the actors out in pages through
 * CreateHelper.paginate. The two arrow-visibility overrides keep the inherited behaviour and then
 * forward the same flag to an optional callback.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.BooleanConsumer;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.Linkable;
import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public class ModelItemList extends ItemsList<Actor> {
	/**
	 * Both callbacks may stay null, in which case arrow changes are not forwarded; when set, each
	 * gets the same flag that was passed to the inherited method.
	 */
	public BooleanConsumer setFirstArrowVisibleCallback;
	public BooleanConsumer setSecondArrowVisibleCallback;

	public ModelItemList() {
		super();
	}

	public ModelItemList(boolean cancualScroling) {
		super(cancualScroling);
	}

	/**
	 * Appends to the existing items; a null supplier selects the class-only Linker path, any other
	 * supplier is used to create the actors.
	 */
	protected <T extends Actor & Linkable<V>, V> T[] add(Class<T> cls, Supplier<T> dumy,
			java.util.List<V> models) {
		T[] items;
		if (dumy == null)
			items = Linker.createLinkedArray(cls, models);
		else
			items = Linker.createLinkedArray(cls, dumy, models);

		addItems(items);

		return items;
	}

	/**
	 * Passing null for the supplier routes through the class-only creation branch above.
	 */
	protected <T extends Actor & Linkable<V>, V> T[] add(Class<T> cls, java.util.List<V> models) {
		return add(cls, null, models);
	}

	protected <T extends Actor & Linkable<V>, V> T[] add(Class<T> cls, V... models) {
		T[] items = Linker.createLinkedArray(cls, models);

		addItems(items);

		return items;
	}

	/**
	 * Clears, then for each model picks the actor class from cls using the model's runtime class
	 * and instantiates it by its no-argument constructor.
	 */
	public void link(Class<?>[] cls, java.util.List<?> models) {
		clearListItems();
		for (Object o : models) {
			LinkModelGroup l = null;
			Class<?> mm = ArrayUtils.getNext(o.getClass(), cls);
			try {
				// A class that cannot be instantiated only prints the stack trace and skips that
				// model, so the list can end up shorter than models.
				l = (LinkModelGroup) mm.newInstance();
			} catch (Exception err) {
				l = null;
				err.printStackTrace();
				continue;
			}

			addInternal(Linker.link3(l, o));
		}

		// Alignment runs once after all models are added rather than per item.
		alignActors();
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, float h, float v, int oh, int ov, int hg, int vg,
			V... models) {
		clearListItems();
		T[] items = Linker.createLinkedArray(cls, models);

		// Sizes h and v are truncated to int before pagination; the returned array is the
		// unpaginated linked items.
		addItems(CreateHelper.paginate((int) h, (int) v, oh, ov, hg, vg, items));

		return items;
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, int oh, int ov, int hg, int vg, V... models) {
		// Uses the list's current width and height as the page size, so the size must be set
		// before calling.
		return link(cls, getWidth(), getHeight(), oh, ov, hg, vg, models);
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, Supplier<T> supply, float h, float v, int oh,
			int ov, int hg, int vg, V... models) {
		clearListItems();

		T[] items = Linker.createLinkedArray(cls, supply, models);

		addItems(CreateHelper.paginate((int) h, (int) v, oh, ov, hg, vg, items));

		return items;
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, Supplier<T> dumy, int oh, int ov, int hg,
			int vg, V... models) {
		return link(cls, dumy, getWidth(), getHeight(), oh, ov, hg, vg, models);
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, Supplier<T> dumy, java.util.List<V> models) {
		clearListItems();
		return add(cls, dumy, models);
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, java.util.List<V> models) {
		clearListItems();
		return add(cls, models);
	}

	public <T extends Actor & Linkable<V>, V> T[] link(Class<T> cls, V... models) {
		clearListItems();

		return add(cls, models);
	}

	@Override
	public void setFirstArrowVisible(boolean value) {
		super.setFirstArrowVisible(value);
		if (setFirstArrowVisibleCallback != null)
			setFirstArrowVisibleCallback.accept(value);
	}

	public void setPages(int oh, int ov, int hg, int vg, Actor... gens) {
		// Replaces the items with the paginated actors instead of appending, unlike add.
		setItems(CreateHelper.paginate((int) getWidth(), (int) getHeight(), oh, ov, hg, vg, gens));
	}

	public void setPages(int oh, int ov, Actor... gens) {
		// Same as the full overload with both gaps set to zero.
		setPages(oh, ov, 0, 0, gens);
	}

	@Override
	protected void setSecondArrowVisible(boolean value) {
		super.setSecondArrowVisible(value);
		if (setSecondArrowVisibleCallback != null)
			setSecondArrowVisibleCallback.accept(value);
	}
}
