/*
 * Adapts a TiledNinePatch to scene2d's Drawable: the patch's borders become padding, and drawing
 * passes the whole rectangle to the patch.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TiledNinePatch;

/**
 * Drawable for a tiled nine patch.
 */
public class TiledNinePatchDrawable extends BaseDrawable {
	private final TiledNinePatch patch;

	public TiledNinePatchDrawable (TiledNinePatch patch) {
		this.patch = patch;
		setLeftWidth(patch.leftWidth);
		setRightWidth(patch.rightWidth);
		setTopHeight(patch.topHeight);
		setBottomHeight(patch.bottomHeight);
		// The minimum size is both borders summed, so left 8 and right 8 give 16.
		setMinWidth(patch.leftWidth + patch.rightWidth);
		setMinHeight(patch.topHeight + patch.bottomHeight);
	}

	@Override
	public void draw (Batch batch, float x, float y, float width, float height) {
		patch.draw(batch, x, y, width, height);
	}
}
