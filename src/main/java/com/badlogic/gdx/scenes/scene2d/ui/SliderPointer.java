/*
 * One knob of a SliderEx: it holds a value, exposes it as a float supplier, and draws itself
 * inside its parent's bounds. The parent fills `parent` through link when it creates the array.
 * draw reads the parent's style, disabled flag, range and orientation on every call. The knob's
 * offset maps the value from [min, max] onto the track length minus the knob size, clamped to that
 * span.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.FloatSupplier;
import cm.common.util.c.Linkable;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SliderPointer implements Linkable<SliderEx>, FloatSupplier {
	/**
	 * Written by SliderEx.setValue after rounding to the step, clamping and snapping.
	 */
	float		value;

	SliderEx	parent;

	@Override
	public float call() {
		return value;
	}

	public void draw(Batch batch, float parentAlpha) {
		Drawable knob = (parent.disabled && parent.style.disabledKnob != null) ? parent.style.disabledKnob : parent.style.knob;
		Drawable bg = (parent.disabled && parent.style.disabledBackground != null) ? parent.style.disabledBackground : parent.style.background;
		Drawable knobBefore = (parent.disabled && parent.style.disabledKnobBefore != null) ? parent.style.disabledKnobBefore : parent.style.knobBefore;
		Drawable knobAfter = (parent.disabled && parent.style.disabledKnobAfter != null) ? parent.style.disabledKnobAfter : parent.style.knobAfter;

		float knobHeight = knob == null ? 0 : knob.getMinHeight();
		float knobWidth = knob == null ? 0 : knob.getMinWidth();

		float x = parent.getX();
		float y = parent.getY();
		float height = parent.getHeight();
		float width = parent.getWidth();

		if (parent.vertical) {
			float positionHeight = height - (bg.getTopHeight() + bg.getBottomHeight());
			float knobPosition = 0;
			// When min equals max the knob stays at offset 0, which avoids dividing by zero, and
			// the bottom padding is not added.
			if (parent.min != parent.max)
				knobPosition = Math.min(positionHeight - knobHeight, Math.max(0, (value - parent.min) / (parent.max - parent.min) * (positionHeight - knobHeight))) + bg.getBottomHeight();

			float knobHeightHalf = knobHeight * 0.5f;

			// knobBefore runs from the slider's bottom edge to the knob's centre, and knobAfter
			// from there to the top. The int casts truncate these to whole units.
			if (knobBefore != null) knobBefore.draw(batch, x + (int) ((width - knobBefore.getMinWidth()) * 0.5f), y, knobBefore.getMinWidth(), (int) (knobPosition + knobHeightHalf));
			if (knobAfter != null) knobAfter.draw(batch, x + (int) ((width - knobAfter.getMinWidth()) * 0.5f), y + (int) (knobPosition + knobHeightHalf), knobAfter.getMinWidth(), height - (int) (knobPosition + knobHeightHalf));
			if (knob != null) knob.draw(batch, x + (int) ((width - knobWidth) * 0.5f), (int) (y + knobPosition), knobWidth, knobHeight);
		}
		else {
			float positionWidth = width - (bg.getLeftWidth() + bg.getRightWidth());
			float knobPosition = 0;
			if (parent.min != parent.max) {
				// Example: a track width of 200, no padding, a knob width of 20, a range of 0 to
				// 10 and a value of 5 give 0.5 × 180 = 90.
				knobPosition = Math.min(positionWidth - knobWidth, Math.max(0, (value - parent.min) / (parent.max - parent.min) * (positionWidth - knobWidth)));
				knobPosition += bg.getLeftWidth();
			}

			float knobWidthHalf = 0.5f * knobWidth;

			// knobBefore fills from the left edge to the knob's centre, and knobAfter from the
			// centre to the right edge.
			if (knobBefore != null) knobBefore.draw(batch, x, y + (int) ((height - knobBefore.getMinHeight()) * 0.5f), (int) (knobPosition + knobWidthHalf), knobBefore.getMinHeight());
			if (knobAfter != null) knobAfter.draw(batch, x + (int) (knobPosition + knobWidthHalf), y + (int) ((height - knobAfter.getMinHeight()) * 0.5f), width - (int) (knobPosition + knobWidthHalf), knobAfter.getMinHeight());
			if (knob != null) knob.draw(batch, (int) (x + knobPosition), (int) ((height - knobHeight) * 0.5f + y), knobWidth, knobHeight);
		}
	}

	@Override
	public void link(SliderEx c) {
		this.parent = c;
	}
}
