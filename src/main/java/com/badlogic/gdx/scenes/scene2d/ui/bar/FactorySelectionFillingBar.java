/*
 * A row of selectable actors produced by a factory for a given count. setCount rebuilds the
 * actors, arranges them in a centred row, and sizes the group to the row width and the tallest
 * actor. setProgress selects the first n actors and setSelected selects exactly one; the factory
 * must be set before either is used.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import cm.common.util.IndexedSupplier;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.Tag;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.CClickListener;

public class FactorySelectionFillingBar<T extends Actor & Selectable> extends CGroup {
	Tag call;
	IndexedSupplier<T[]> factory;
	protected T[] actors;
	protected int count, offset = 0;

	/**
	 * Walks up from the clicked target through its parents to find which bar actor holds it,
	 * stopping below the root.
	 */
	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Actor child = event.getTarget();
			while (child.getParent() != null) {
				if (ArrayUtils.indexOfIdentity(actors, child) >= 0 && call != null) {
					Tag handler = call;
					break;
				}
				child = child.getParent();
			}
		};
	};

	/**
	 * Old actors are removed before the factory is asked for count new ones, and each new actor
	 * gets the shared click listener.
	 */
	protected void createActors(int count) {
		this.count = count;
		ActorTree.removeAll(actors);
		actors = factory.call(count);
		ActorTree.addAll((ActorHolder) this, actors);
		CClickListener.addListener(clickListener, actors);
	}

	public int getSelectedCount() {
		return Selections.countSelected(actors);
	}

	public final void setCall(Tag call) {
		this.call = call;
	}

	public void setCount(int count) {
		createActors(count);
		int actorsHeight = CreateHelper.maxHeight(actors);
		// The row width returned by the arrangement becomes the group's width.
		ActorTree.setGroupSize(this, CreateHelper.arrangeRowCentered(0, actorsHeight / 2, offset, -1, actors), actorsHeight);
	}

	public void setFactory(IndexedSupplier<T[]> factory) {
		this.factory = factory;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Selects indices 0 to value-1, so 3 selects the first three; a value above the actor count
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final void setProgress(int value) {
		Selections.deselectAll(actors);
		for (int i = 0; i < value; i++) {
			actors[i].setSelected(true);
		}
	}
	
	/**
	 * Clears all selections first, so at most one actor stays selected; index must be in range.
	 */
	public void setSelected(int index){
		Selections.deselectAll(actors);
		actors[index].setSelected(true);
	}
}
