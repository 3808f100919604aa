/*
 * Links a GameObject model to this group, stores the group as the model's uiGroup, and moves the
 * group to (-1000, -1000). Any link call is cast to GameObject, so other models throw
 * ClassCastException.
 */
package com.cm.road.link;

import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.cm.road.model.common.objects.GameObject;

public class ModelLinkGroup extends LinkModelGroup {
	public void linkModel(GameObject model) {
		super.link(model);
		((GameObject) this.model).uiGroup = this;
		ActorTree.setPosition(this, -1000.0f, -1000.0f);
	}

	@Override
	public void link(Object model) {
		linkModel((GameObject) model);
	}
}
