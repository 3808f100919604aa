package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * A nine patch whose edges and centre are tiled instead of stretched. The corners keep their size.
 */
public class TiledNinePatch {
	/** the texture of the patches */
	public final Texture texture;
	/** widths of the left and right columns, heights of the top and bottom rows */
	public final float leftWidth, rightWidth, topHeight, bottomHeight;
	/** bottom, middle and top rows, each left, centre, right; null where a patch has no area */
	private final TextureRegion[] patches = new TextureRegion[9];

	public TiledNinePatch (TextureRegion region) {
		this(region, 0, 0, 0, 0);
	}

	public TiledNinePatch (TextureRegion region, int left, int right, int top, int bottom) {
		texture = region.getTexture();
		leftWidth = left;
		rightWidth = right;
		topHeight = top;
		bottomHeight = bottom;
		int middleWidth = region.getRegionWidth() - left - right;
		int middleHeight = region.getRegionHeight() - top - bottom;
		int[] xs = {0, left, left + middleWidth}, widths = {left, middleWidth, right};
		int[] ys = {top + middleHeight, top, 0}, heights = {bottom, middleHeight, top};
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				if (widths[col] > 0 && heights[row] > 0)
					patches[row * 3 + col] = new TextureRegion(region, xs[col], ys[row], widths[col], heights[row]);
	}

	public void draw (Batch batch, float x, float y, float width, float height) {
		float[] xs = {x, x + leftWidth, x + width - rightWidth}, widths = {leftWidth, width - leftWidth - rightWidth, rightWidth};
		float[] ys = {y, y + bottomHeight, y + height - topHeight}, heights = {bottomHeight, height - bottomHeight - topHeight, topHeight};
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				tile(batch, patches[row * 3 + col], xs[col], ys[row], widths[col], heights[row]);
	}

	/** Fills the area with copies of the region from its bottom left corner, cutting the last ones. */
	private static void tile (Batch batch, TextureRegion region, float x, float y, float width, float height) {
		if (region == null || width <= 0 || height <= 0) return;
		float tileWidth = region.getRegionWidth(), tileHeight = region.getRegionHeight();
		float u = region.getU(), v2 = region.getV2(), du = region.getU2() - u, dv = v2 - region.getV();
		for (float ty = 0; ty < height; ty += tileHeight) {
			float h = Math.min(tileHeight, height - ty);
			for (float tx = 0; tx < width; tx += tileWidth) {
				float w = Math.min(tileWidth, width - tx);
				batch.draw(region.getTexture(), x + tx, y + ty, w, h, u, v2, u + du * w / tileWidth, v2 - dv * h / tileHeight);
			}
		}
	}
}
