/*
 * An ActorArrowSelection with a label 5 units above the background, outside its top edge. setText
 * and setStyle forward to the label, and setText also calls realign because the text's size moves
 * the label.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.TextSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

/**
 * Actor arrow selection with a {@link CLabel} above the background
 */
public class LabeledActorArrowSelection<T, V extends LinkModelGroup<T>> extends ActorArrowSelection<T, V> implements TextSetter {

	protected final CLabel label;

	public LabeledActorArrowSelection(Class<V> clazz) {
		super(clazz);
		label = (CLabel) ActorBuilders.label((ActorHolder) this, (AssetDescriptor) null).alignToOffset(background, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 5).build();
	}

	public void setStyle(AssetDescriptor font) {
		label.setStyle(font);
	}

	@Override
	public void setText(CharSequence text) {
		label.setText(text);
		realign();
	}

}
