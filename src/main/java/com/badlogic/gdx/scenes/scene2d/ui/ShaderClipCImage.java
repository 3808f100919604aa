/*
 * Draws an image through a clip shader so only a fractional window of its texture region shows.
 * Four fractions in [0,1] mark the window's start and end on each axis. setDrawable reads the
 * region's UV span and turns the fractions into three shader uniforms: the region origin, the end
 * offset and the start offset. Each setter then updates only its own uniform and hides the actor
 * when start equals end on either axis.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.ClipShader;
import com.badlogic.gdx.graphics.g2d.ShaderUniform;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ShaderClipCImage extends CImage {
	// 值[0f-1f] 当前剪切的百分比
	private float xStart = 0.0f;
	private float xEnd = 1.0f;
	private float yStart = 0.0f;
	private float yEnd = 1.0f;
	// 阈值
	private static final float DELTA = 0.03f;

	/**
	 * UV span of the region; it stays 0 until a drawable is set, so setter calls made earlier push
	 * zeros, and setDrawable later recomputes the uniforms from the stored fractions.
	 */
	private float regionW;
	private float regionH;
	private TextureRegion region;

	/**
	 * Taken from the ClipShader service when the instance is created.
	 */
	ShaderProgram shader = GameApplication.getService(ClipShader.class).shader;
	// uniforms of the clip shader
	ShaderUniform startPos = new ShaderUniform("startPos", 0, 0);
	ShaderUniform size = new ShaderUniform("size", xEnd, yEnd);
	ShaderUniform sizeMin = new ShaderUniform("sizeMin", xStart, yStart);

	public float getXEnd() {
		return xEnd;
	}

	public float getXStart() {
		return xStart;
	}

	public float getYEnd() {
		return yEnd;
	}

	public float getYStart() {
		return yStart;
	}

	@Override
	public void setDrawable(Drawable newDrawable) {
		super.setDrawable(newDrawable);
		if (newDrawable != null) {
			// A non-null drawable must be a TextureRegionDrawable, or this cast throws
			// ClassCastException.
			TextureRegionDrawable tRegion = (TextureRegionDrawable) newDrawable;
			region = tRegion.getRegion();
			regionW = region.getU2() - region.getU();
			regionH = region.getV2() - region.getV();
			startPos.set(region.getU(), region.getV());
			// Example: with u from 0.25 to 0.75, regionW is 0.5, and xEnd 0.6 gives an end offset
			// of 0.3.
			size.set(xEnd * regionW, yEnd * regionH);
			sizeMin.set(xStart * regionW, yStart * regionH);
			this.setUniform(startPos, size, sizeMin);
			setShader(shader);
		}
		else {
			// A null drawable clears the shader.
			setShader(null);
		}

	}

	public void setXEnd(float xEnd) {
		// Example: 0.02 becomes 0 and 0.98 becomes 1 (above 0.97).
		if (xEnd < DELTA) {
			xEnd = 0;
		}
		else if (xEnd > 1 - DELTA) {
			xEnd = 1;
		}
		size.set(regionW * xEnd, yEnd * regionH);
		this.xEnd = xEnd;
		this.setVisible(xEnd != xStart && yEnd != yStart);
	}

	public void setXStart(float xStart) {
		if (xStart < DELTA) {
			xStart = 0;
		}
		else if (xStart > 1 - DELTA) {
			xStart = 1;
		}
		sizeMin.set(regionW * xStart, yStart * regionH);
		this.xStart = xStart;
		this.setVisible(xEnd != xStart && yEnd != yStart);
	}

	public void setYEnd(float yEnd) {
		if (yEnd < DELTA) {
			yEnd = 0;
		}
		else if (yEnd > 1 - DELTA) {
			yEnd = 1;
		}
		size.set(xEnd * regionW, regionH * yEnd);
		this.yEnd = yEnd;
		this.setVisible(xEnd != xStart && yEnd != yStart);
	}

	public void setYStart(float yStart) {
		if (yStart < DELTA) {
			yStart = 0;
		}
		else if (yStart > 1 - DELTA) {
			yStart = 1;
		}
		sizeMin.set(xStart * regionW, regionH * yStart);
		this.yStart = yStart;
		this.setVisible(xEnd != xStart && yEnd != yStart);
	}
}
