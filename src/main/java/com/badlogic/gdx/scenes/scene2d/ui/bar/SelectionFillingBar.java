/*
 * Supplies the factory that creates, for a count, an array of that length for clazz through
 * Linker.newArray, so setCount needs no separate setFactory call.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import cm.common.util.IndexedSupplier;
import cm.common.util.Selectable;
import cm.common.util.c.Linker;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class SelectionFillingBar<T extends Actor & Selectable> extends FactorySelectionFillingBar<T> {
	public SelectionFillingBar(final Class<T> clazz) {
		this.setFactory(new IndexedSupplier<T[]>() {
			@Override
			public T[] call(int i) {
				return Linker.newArray(clazz, i);
			}
		});
	}

}
