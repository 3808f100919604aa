/*
 * Makes an arrow selection whose background can be toggled between selected and unselected by a
 * primary touch on an image. Choosing a value, either by the arrows or by setSelected with an
 * item, also sets the flag, on for a non-null value and off for null, and the flag is shown by
 * recoloring the background.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Selectable;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class SelectedLabeledArrowSelection<T> extends LabeledArrowSelection<T> implements Selectable {

	private boolean selected;

	public SelectedLabeledArrowSelection() {
		super();

		InputListener change = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Toggles only for pointer 0 and button 0 on an Image target, yet always returns
				// true so the touch is consumed.
				if (pointer == 0 && button == 0 && event.getTarget() instanceof Image)
					setSelected(!isSelected());
				return true;
			}

		};
		background.addListener(change);

		// Touch is turned off on the capture actor.
		ActorTree.disableTouch(capture);
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	protected void selectionAction(T value) {
		super.selectionAction(value);
		setSelected(value != null);
	}

	@Override
	public void setSelected(T item) {
		super.setSelected(item);
		setSelected(item != null);
	}

	@Override
	public void setSelected(boolean value) {
		this.selected = value;
		// packed RGBA8888 colors
		background.setColor(value ? 0xFF0000FF : 0x0000FFFF);
	}

}
