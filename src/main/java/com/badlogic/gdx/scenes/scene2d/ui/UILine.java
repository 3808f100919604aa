/*
 * An actor that draws a straight line from its (x, y) corner to (x + width, y + height) by
 * stretching and rotating one texture region. It uses a white sprite unless a region or atlas
 * descriptor is given. The line is solid by default, or dashed once setStrip gives a positive
 * paint length. Its color is the actor color with alpha multiplied by the parent alpha.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class UILine extends Actor {

	private TextureRegion region;

	private int lineWidth = 1;

	/**
	 * Dash length in actor units; a value above 0 switches draw to dashed mode.
	 */
	private int stripPaint;

	private int stripGap;

	/**
	 * Copied from parentAlpha in draw so that the segment helper can apply it to every dash.
	 */
	private float drawAlpha = 1f;

	public UILine() {
		this(GameApplication.getService(AssetProvider.class).getWhiteSprite().getRegion());
	}

	public UILine(TextureAssetDescriptor descriptor) {
		this(GameApplication.getService(AssetProvider.class).getAtlasRegion(descriptor));
	}

	public UILine(final TextureRegion region) {
		this.region = region;
	}

	// Draws a dashed line: segments of stripPaint length, each followed by a stripGap gap.
	private void drawLine(Batch g2, float x1, float y1, float x2, float y2) {
		// The variable now is the offset from the start point. Each pass draws one dash of
		// stripPaint length, clipped so it ends at the line's end, then skips stripGap. Example:
		// length 10, paint 4, gap 2 draws 0 to 4 and 6 to 10, then now reaches 12 and the loop
		// stops. A zero-length line draws nothing.
		float length = Vector2.len(x2 - x1, y2 - y1);
		Vector2 direction = new Vector2();
		direction.set(x2 - x1, y2 - y1);
		direction.nor();
		direction.scl(stripPaint);
		Vector2 gap = new Vector2();
		gap.set(x2 - x1, y2 - y1);
		gap.nor();
		gap.scl(stripGap);
		Vector2 now = new Vector2();
		now.set(0, 0);
		while (now.len() < length) {
			float startX = x1 + now.x;
			float startY = y1 + now.y;
			now.add(direction);
			if (now.len() > length) {
				now.nor();
				now.scl(length);
			}
			drawLine(g2, startX, startY, x1 + now.x, y1 + now.y, lineWidth);
			now.add(gap);
		}
	}

	/**
	 * Origin (0, 0) rotates the region about its start point; it is stretched to the segment
	 * length and to width pixels thick.
	 */
	private void drawLine(Batch g2, float x1, float y1, float x2, float y2, int width) {
		Color color = getColor();
		g2.setColor(color.r, color.g, color.b, color.a * drawAlpha);
		float distance = getDistance(x1, y1, x2, y2);
		g2.draw(region, x1, y1, 0, 0, distance, width, 1, 1, getAngle(x1, y1, x2, y2));
	}

	private float getAngle(float x1, float y1, float x2, float y2) {
		// atan2 gives radians, so this returns degrees.
		return (float) Math.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
	}

	private float getDistance(float x1, float y1, float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public void draw(Batch g2, float parentAlpha) {
		super.draw(g2, parentAlpha);
		drawAlpha = parentAlpha;
		float width = getWidth();
		float height = getHeight();
		float x1 = getX();
		float y1 = getY();
		float x2 = x1 + width;
		float y2 = y1 + height;
		float angle = getAngle(x1, y1, x2, y2);
		float pw = lineWidth;
		float distance = pw;

		// The angle goes back into radians. The start is shifted by
		// half the line width.
		float offsetX = MathUtils.cos(MathUtils.degreesToRadians * angle) * distance;
		float offsetY = MathUtils.sin(MathUtils.degreesToRadians * angle) * distance;

		x1 += offsetX / 2;
		y1 -= offsetY / 2;
		// A dash length of 0 or less draws one solid segment instead of dashes.
		if (stripPaint > 0)
			drawLine(g2, x1, y1, x2, y2);
		else
			drawLine(g2, x1, y1, x2, y2, lineWidth);
	}

	public void setLineWidth(int width) {
		this.lineWidth = width;
	}

	public void setStrip(int paint, int gap) {
		this.stripPaint = paint;
		this.stripGap = gap;
	}

}
