/*
 * Cycles a selection through an array of values, with null acting as an extra slot unless
 * disableNullValues is set. next and prev find the current value by identity, step by one and fall
 * back at the ends to null, or to the other end when nulls are disabled. Every change from link,
 * next, prev or setDisableNullValues notifies the optional callback, but setSelected does not.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Callback;
import cm.common.util.Nextable;
import cm.common.util.Prevable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.c.VarargLinkable;

public class Selection<T> implements Prevable, VarargLinkable<T>, Nextable {
	Callback<T> call;

	private T[] model;
	private T selected = null;


	boolean disableNullValues = false;

	private void selectedChangedCall() {
		if (call != null)
			call.call(selected);
	}

	public T getSelected() {
		return selected;
	}

	@Override
	public void link(T... t) {
		// Replaces the values without resetting the selection, then reports the current selection.
		model = t;

		selectedChangedCall();
	}

	@Override
	public void next() {
		if (model != null) {
			int x = ArrayUtils.indexOfIdentity(model, selected) + 1;
			// Past the end the selection wraps to the first value if nulls are disabled, otherwise
			// becomes null. Example: values [a, b] with b selected gives index 2, so null or a.
			selected = ArrayUtils.getOrDefault(model, x, disableNullValues ? ArrayUtils.first(model) : null);

			selectedChangedCall();
		}
	}

	@Override
	public void prev() {

		if (disableNullValues || selected != null) {
			int x = ArrayUtils.indexOfIdentity(model, selected) - 1;
			selected = ArrayUtils.getOrDefault(model, x, disableNullValues ? ArrayUtils.last(model) : null);

		} else {
			// From null with nulls allowed, stepping back lands on the last value.
			selected = ArrayUtils.last(model);

		}

		selectedChangedCall();
	}

	public void setCall(Callback<T> callback) {
		this.call = callback;
	}

	public void setDisableNullValues(boolean b) {
		disableNullValues = b;
		// Turning null values off while nothing is selected advances so a value gets selected.
		if (b && selected == null)
			next();
	}

	public void setSelected(T value) {
		this.selected = value;
	}
}
