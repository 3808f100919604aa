package com.badlogic.gdx.scenes.scene2d;

import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;

/**
 * The project's base Group: it can hold built actors and redo their alignment.
 */
public class CGroup extends Group implements ActorHolder {
	/** Re-applies the alignment and sizing recorded for the direct children. */
	public void realign () {
		ActorBuilders.refreshChildren(this);
	}
}
