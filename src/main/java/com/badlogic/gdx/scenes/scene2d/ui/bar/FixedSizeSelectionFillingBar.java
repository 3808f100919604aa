/*
 * Makes every actor the same size so the row fills the bar's current width. Example: width 100
 * with count 3 gives actors 33 wide after int truncation, each as tall as the bar.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import cm.common.util.Selectable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class FixedSizeSelectionFillingBar<T extends Actor & Selectable> extends SelectionFillingBar<T> {

	public FixedSizeSelectionFillingBar(Class<T> clazz) {
		super(clazz);
	}

	@Override
	public void setCount(int count) {
		createActors(count);
		int w = (int)(getWidth() / count);
		ActorTree.setSizeOfAll(actors, w, (int) getHeight());
		CreateHelper.arrangeHorizontal((int)getHeight() / 2, ActorTree.buildScaled(offset), getWidth(), actors);
	}

}
