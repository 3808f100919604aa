/*
 * A group that builds one view actor per linked model item, adds the views as children with click
 * handling, and lays them out in a column or a row. A background cell is sized to the items'
 * extent plus the border. link replaces all views; each layout setter stores its value and lays
 * out again at once. The call method forwards a clicked item to the callback set with setCallback,
 * if there is one.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ActorBuilders;
import cm.common.util.Callback;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.LinkedModel;
import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;

public class ViewItemsMenu<T, V extends Actor & LinkedModel<T>> extends LinkMultipleGroup<T> implements Callback<T> {
	/** Lays the items out in a row or a column. */
	public enum AlignMode {
		HORIZONTAL, VERTICAL
	}

	/**
	 * Background whose size refreshItems sets to the items' total extent plus border.
	 */
	protected CCell cellBg = (CCell) ActorBuilders.actor(this, new CCell()).setOpaque(false).fill().build();
	/**
	 * itemsOffset is the gap between neighbouring items; border is the total padding, half of it
	 * on each side.
	 */
	int itemsOffset = 0, border = 0;
	AlignMode mode = AlignMode.VERTICAL;
	private Class<V> clazz;
	private Supplier<V> factory;
	private V[] newArrays;
	private Callback<T> call2;

	public ViewItemsMenu(Class<V> clazz) {
		this(clazz, null);
	}

	public ViewItemsMenu(Class<V> clazz, Supplier<V> factory) {
		this.clazz = clazz;
		this.factory = factory;
	}

	/**
	 * Each menu passed in switches mode and relays out immediately.
	 */
	public static void setMode(AlignMode newMode, ViewItemsMenu<?, ?>... items) {
		for (ViewItemsMenu<?, ?> i : items)
			i.setMode(newMode);
	}

	@Override
	public void call(T item) {
		if (call2 != null)
			call2.call(item);
	}

	/**
	 * Searches only the current views; after removeButtons the array is null.
	 */
	public V getViewItem(T item) {
		return (V) Linker.findByModel(item, newArrays);
	}

	public V[] getViewItems() {
		return newArrays;
	}

	@Override
	public void link(T... items) {
		super.link(items);
		removeButtons();
		// Views come from the factory when one was given, otherwise they are created from clazz.
		newArrays = factory == null ? (V[]) Linker.createLinkedArray(clazz, items) : (V[]) Linker.createLinkedArray(clazz, factory, items);
		ActorTree.addAll((ActorHolder) this, newArrays);
		CClickListener.setCallableClick(this, newArrays);
		refreshItems();
	}
	
	/**
	 * Does nothing until link has created views. A row is centred vertically at border/2 plus half
	 * the tallest item; a column starts at (border/2, border/2). The background becomes the summed
	 * extent with gaps plus border by the largest cross size plus border.
	 */
	protected void refreshItems(){
		if (newArrays == null)
			return;
		switch (mode) {
		case HORIZONTAL:
			int maxHeight = CreateHelper.maxHeight(newArrays);
			CreateHelper.arrangeRowCentered(border / 2, border / 2 + maxHeight / 2, itemsOffset, -1, newArrays);
			final int actorsWidth = CreateHelper.sumWidthsWithGap(itemsOffset, newArrays);
			ActorTree.setWidgetSize(cellBg, actorsWidth + border, maxHeight + border);
			break;
		case VERTICAL:
			// The array is reversed for stacking and then restored, so newArrays keeps the link
			// order that getViewItems and getViewItem return.
			ArrayUtils.reverse(newArrays);
			CreateHelper.stackColumn(border / 2, border / 2, itemsOffset, newArrays);
			ArrayUtils.reverse(newArrays);
			final int maxWidth = CreateHelper.maxWidthVarargs(newArrays);
			final int actorsHeight = CreateHelper.sumHeightsWithGap(itemsOffset, newArrays);
			ActorTree.setWidgetSize(cellBg, maxWidth + border, actorsHeight + border);
			break;
		}
		realign();
	}

	/**
	 * Removes the current views from the tree and clears the array; link calls this before
	 * creating the new views.
	 */
	public void removeButtons() {
		ActorTree.removeAll(newArrays);
		newArrays = null;
	}

	public void setBorder(int border) {
		this.border = border;
		refreshItems();
	}

	public void setCallback(Callback<T> callback) {
		this.call2 = callback;
	}

	public void setItemsOffset(int itemsOffset) {
		this.itemsOffset = itemsOffset;
		refreshItems();
	}

	public void setMode(AlignMode mode) {
		this.mode = mode;
		refreshItems();
	}

}
