/*
 * Adds a plain selected flag to a linked model group, stored and returned without other effects.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Selectable;

/**
 * Selectable variant of LinkModelGroup
 */
public class SelectionLinkModelGroup<T> extends LinkModelGroup<T> implements Selectable {
	protected boolean selection = false;

	@Override
	public boolean isSelected() {
		return selection;
	}

	@Override
	public void setSelected(boolean value) {
		selection = value;
	}
}
