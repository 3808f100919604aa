/*
 * A translucent red overlay that copies a linked actor's size on every act. If the model is a
 * Group, the cell is added inside it; otherwise it is centred over the model each frame.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.text.ActorBuilders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class ViewSizeDebugCell extends LinkModelGroup<Actor> {

	CCell debugSize = (CCell) ActorBuilders.actor(this, new CCell()).color(255, 0, 0).alpha(0.5f).build();
	
	boolean isInGroup = false;
	@Override
	public void act(float delta) {
		super.act(delta);
		if (model != null){
			// The size is copied to both the coloured cell and this group.
			ActorTree.copySize(model, new Actor[]{debugSize, this});
			if (isInGroup == false)
				CreateHelper.alignToTarget(this, model, CreateHelper.Align.CENTER);
		}
	}
	
	@Override
	public void link(Actor model) {
		super.link(model);
		isInGroup = false;
		if (model instanceof Group){
			isInGroup = true;
			((Group)model).addActor(this);
			ActorTree.refresh(new Actor[]{this});
		}
	}
}
