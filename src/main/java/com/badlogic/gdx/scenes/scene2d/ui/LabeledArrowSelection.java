/*
 * An ArrowSelection with a label placed 10 units left of the background, outside its left edge.
 * setText updates the label and then calls realign so placement follows the new text size.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.TextSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

/**
 * Arrow selection with a {@link CLabel} left of the background
 */
public class LabeledArrowSelection<T> extends ArrowSelection<T> implements TextSetter {

	protected final CLabel label;

	{
		// The instance initializer runs after the superclass constructor, so background already
		// exists to align against.
		label = (CLabel) ActorBuilders.label((ActorHolder) this, (AssetDescriptor) null).alignToOffset(background, CreateHelper.Align.OUTSIDE_CENTER_LEFT,-10, 0).build();
	}

	@Override
	public void setText(CharSequence text) {
		label.setText(text);
		realign();
	}

}
