package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.t;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a line from (x, y) to (x + width, y + height) by stretching and rotating a single region.
 */
public class UILine extends Actor {

	private aq region;

	private int lineWidth = 1;

	private int stripPaint;

	private int stripAlpha;

	public UILine() {
		this(GameApplication.getService(AssetProvider.class).getWhiteSprite().region);
	}

	public UILine(TextureAssetDescriptor descriptor) {
		this(GameApplication.getService(AssetProvider.class).getAtlasRegion(descriptor));
	}

	public UILine(final aq region) {
		this.region = region;
	}

	// Draws a dashed line: segments of stripPaint length, each followed by a stripAlpha gap.
	private void drawLine(a_2 g2, float x1, float y1, float x2, float y2) {
		float length = Vector2.a(x2 - x1, y2 - y1);
		Vector2 direction = new Vector2();
		direction.b(x2 - x1, y2 - y1);
		direction.d();
		direction.a(stripPaint);
		Vector2 gap = new Vector2();
		gap.b(x2 - x1, y2 - y1);
		gap.d();
		gap.a(stripAlpha);
		Vector2 now = new Vector2();
		now.b(0, 0);
		// Example: length 10, dash 4, gap 2 draws 0-4 and 6-10, then the position reaches 12 and
		// the loop stops.
		while (now.b() < length) {
			float startX = x1 + now.x;
			float startY = y1 + now.y;
			now.c(direction);
			// Clamps the last dash to the segment so it ends exactly at (x2, y2).
			if (now.b() > length) {
				now.d();
				now.a(length);
			}
			drawLine(g2, startX, startY, x1 + now.x, y1 + now.y, lineWidth);
			now.c(gap);
		}
	}

	private void drawLine(a_2 g2, float x1, float y1, float x2, float y2, int width) {
		Color color = getColor();
		g2.a(color.r, color.g, color.b, color.a * 1.0f);
		float distance = getDistance(x1, y1, x2, y2);
		// Region is stretched to the segment length and to the line width, then rotated about its
		// start point.
		g2.a(region, x1, y1, 0, 0, distance, width, 1, 1, getAngle(x1, y1, x2, y2));
	}

	private float getAngle(float x1, float y1, float x2, float y2) {
		// atan2 gives radians; 57.295776 is 180/pi, so this returns degrees.
		return (float) Math.atan2(y2 - y1, x2 - x1) * 57.295776f;
	}

	private float getDistance(float x1, float y1, float x2, float y2) {
		float x = x1 - x2;
		float y = y1 - y2;
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public void draw(a_2 g2, float parentAlpha) {
		super.draw(g2, parentAlpha);
		float width = getWidth();
		float height = getHeight();
		float x1 = getX();
		float y1 = getY();
		float x2 = x1 + width;
		float y2 = y1 + height;
		float angle = getAngle(x1, y1, x2, y2);
		float pw = lineWidth;
		float distance = pw;

		// 0.017453292 is pi/180 and turns the angle back into radians. The start is shifted by
		// half the line width.
		float offsetX = t.b(0.017453292f * angle) * distance;
		float offsetY = t.a(0.017453292f * angle) * distance;

		x1 += offsetX / 2;
		y1 -= offsetY / 2;
		// A dash length of zero or less draws one solid line.
		if (stripPaint > 0)
			drawLine(g2, x1, y1, x2, y2);
		else
			drawLine(g2, x1, y1, x2, y2, lineWidth);
	}

	public void setLineWidth(int width) {
		this.lineWidth = width;
	}

	/**
	 * paint is the dash length and gap is the space between dashes, in the same units as the actor
	 * size.
	 */
	public void setStrip(int paint, int gap) {
		this.stripPaint = paint;
		this.stripAlpha = gap;
	}

}
