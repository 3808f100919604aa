package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.MathUtils;
import cm.common.util.c.Linker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Pools;

/** A horizontal or vertical slider with one or more pointers that set values. The slider has a range and a step size. A slider's preferred height (width when vertical) is determined by the larger of the knob and the background.
 * @see Slider
 * @see Slider.SliderStyle */
public class SliderEx extends Widget {
	Slider.SliderStyle	style;
	float			min;
	float			max;
	float			stepSize;

	float			threshold;
	float			animateTime;
	float			animateDuration;

	float[]			snapValues;

	int				draggingPointer	= -1;
	int				activePointer	= -1;
	boolean			disabled;

	private Runnable		call;

	SliderPointer[]	pointers;

	final boolean	vertical;

	/**
	 * setStyle must run first because the preferred size reads the style. setPointers must come
	 * before setRange because setRange walks the pointer array. vertical must be set before
	 * setSize.
	 */
	public SliderEx(float min, float max, float stepSize, boolean vertical, int pointerCount, Slider.SliderStyle style) {
		if (min > max) throw new IllegalArgumentException("min must be > max: " + min + " > " + max);
		if (stepSize <= 0) throw new IllegalArgumentException("stepSize must be > 0: " + stepSize);
		setStyle(style);
		setPointers(pointerCount);
		setRange(min, max);
		this.stepSize = stepSize;
		this.vertical = vertical;
		setSize(getPrefWidth(), getPrefHeight());

		addListener(new InputListener() {
			// Only one touch drags at a time. Further touches are refused until the dragging
			// pointer is lifted.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (disabled) return false;
				if (draggingPointer != -1) return false;
				draggingPointer = pointer;
				// The touch moves whichever pointer's value is closest to the touched value.
				calculatePositionAndValue(getNearestPointer(x, y), x, y);
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				calculatePositionAndValue(getNearestPointer(x, y), x, y);
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != draggingPointer) return;
				draggingPointer = -1;
				// When the release leaves the value unchanged, a change event is still fired so
				// listeners see the end of the drag.
				if (!calculatePositionAndValue(getNearestPointer(x, y), x, y)) {
					ChangeEvent changeEvent = Pools.obtain(ChangeEvent.class);
					fire(changeEvent);
					Pools.free(changeEvent);
				}
			}
		});
	}

	final int getNearestPointer(float x, float y) {
		return MathUtils.indexOfClosest(getValue(x, y), pointers);
	}

	/**
	 * Maps a local position to an unclamped value. The knob centre is at min half a knob past the
	 * background inset and at max half a knob before the far end. For example, with a track of 100
	 * and a knob of 20, offset 10 gives min and offset 90 gives max.
	 */
	private float getValue(float x, float y) {
		float value;

		Drawable knob = (disabled && style.disabledKnob != null) ? style.disabledKnob : style.knob;
		Drawable bg = (disabled && style.disabledBackground != null) ? style.disabledBackground : style.background;

		if (vertical) {
			float height = getHeight() - bg.getTopHeight() - bg.getBottomHeight();
			float knobHeight = knob == null ? 0 : knob.getMinHeight();
			value = y - bg.getBottomHeight() - knobHeight * 0.5f;
			value /= height - knobHeight;
			value = min + (max - min) * value;
		}
		else {
			float width = getWidth() - bg.getLeftWidth() - bg.getRightWidth();
			float knobWidth = knob == null ? 0 : knob.getMinWidth();
			value = x - bg.getLeftWidth() - knobWidth * 0.5f;
			value /= width - knobWidth;
			value = min + (max - min) * value;
		}

		return value;
	}

	/**
	 * The first entry within threshold wins, not the nearest one. A null array turns snapping off.
	 */
	private float snap(float value) {
		if (snapValues == null) return value;
		for (int i = 0; i < snapValues.length; i++) {
			if (Math.abs(value - snapValues[i]) <= threshold) return snapValues[i];
		}
		return value;
	}

	public void act(float delta) {
		super.act(delta);
		// Counts down from animateDuration after each accepted change and keeps going below zero.
		animateTime -= delta;
	}

	/** Returns false if the value was not changed. */
	boolean calculatePositionAndValue(int index, float x, float y) {
		return setValue(index, getValue(x, y));
	}

	protected float clamp(float value) {
		return cm.common.util.MathUtils.clamp(value, min, max);
	}

	public void draw(Batch batch, float parentAlpha) {
		Drawable bg = (disabled && style.disabledBackground != null) ? style.disabledBackground : style.background;
		Color color = getColor();
		float x = getX();
		float y = getY();
		float width = getWidth();
		float height = getHeight();

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		if (vertical) {
			// The background is centred across the slider and stretched along it. The int cast
			// keeps the offset on whole pixels.
			bg.draw(batch, x + (int) ((width - bg.getMinWidth()) * 0.5f), y, bg.getMinWidth(), height);
		}
		else {
			bg.draw(batch, x, y + (int) ((height - bg.getMinHeight()) * 0.5f), width, bg.getMinHeight());
		}

		for (SliderPointer pointer : pointers)
			pointer.draw(batch, parentAlpha);
	}

	public float getMaxValue() {
		return max;
	}

	public float getMinValue() {
		return min;
	}

	public float getPrefHeight() {
		// 140 is the fixed length along the axis. The cross size is the larger of knob and
		// background.
		if (vertical) return 140;
		Drawable knob = (disabled && style.disabledKnob != null) ? style.disabledKnob : style.knob;
		Drawable bg = (disabled && style.disabledBackground != null) ? style.disabledBackground : style.background;
		return Math.max(knob == null ? 0 : knob.getMinHeight(), bg.getMinHeight());
	}

	public float getPrefWidth() {
		if (vertical) {
			Drawable knob = (disabled && style.disabledKnob != null) ? style.disabledKnob : style.knob;
			Drawable bg = (disabled && style.disabledBackground != null) ? style.disabledBackground : style.background;
			return Math.max(knob == null ? 0 : knob.getMinWidth(), bg.getMinWidth());
		}
		else {
			return 140;
		}
	}

	public float getStepSize() {
		return stepSize;
	}

	/** Returns the slider's style. */
	public Slider.SliderStyle getStyle() {
		return style;
	}

	/** @return The current value of the first pointer. */
	public float getValue() {
		return getValue(0);
	}

	/** @return The current value of the passed in pointer index. */
	public float getValue(int index) {
		return pointers[index].value;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/** Returns true if the slider is being dragged. */
	public boolean isDragging() {
		return draggingPointer != -1;
	}

	/** Sets the animation duration that is started whenever the value changes. */
	public void setAnimateDuration(float duration) {
		this.animateDuration = duration;
	}

	public void setCall(Runnable call) {
		this.call = call;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setPointers(int pointerCount) {
		if (pointers == null || pointers.length != pointerCount) {
			// The array is replaced only when the count changes. Replacing it discards the old
			// pointer values.
			pointers = Linker.newArray(SliderPointer.class, pointerCount);
			Linker.linkAll(this, pointers);
		}
	}

	/** Sets the minimum and maximum values and clamps the current value appropriately. The step size is unchanged, which may cause the range to not be evenly divisible by the step size anymore. */
	public void setRange(float min, float max) {
		if (min > max) throw new IllegalArgumentException("min must be <= max");
		this.min = min;
		this.max = max;
		int i = 0;
		// Only pointers outside the new range move. Each moves through setValue, so each fires a
		// change event that may be cancelled.
		for (SliderPointer pointer : pointers) {
			float value = pointer.value;
			if (value < min)
				setValue(i, min);
			else if (value > max)
				setValue(i, max);
			i++;
		}
	}

	/** Snaps the slider to the closest value to a values entry, within threshold.
	 * @param values Values the slider snaps to.
	 * @param threshold Within this distance from a value, the slider will snap into that value. */
	public void setSnapToValues(float[] values, float threshold) {
		this.snapValues = values;
		this.threshold = threshold;
	}

	/** Sets the increment the value is rounded to. */
	public void setStepSize(float stepSize) {
		if (stepSize <= 0) throw new IllegalArgumentException("steps must be > 0: " + stepSize);
		this.stepSize = stepSize;
	}

	public void setStyle(Slider.SliderStyle style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		this.style = style;
		invalidateHierarchy();
	}

	/** Sets the value of the first pointer. */
	public boolean setValue(float value) {
		return setValue(0, value);
	}

	/** Sets the value of the passed in pointer index, rounded to the step size, clamped and snapped.
	 * @return false if the value did not change or the change event was cancelled. */
	public boolean setValue(int index, float value) {
		// The order is round to the step, then clamp, then snap. A snap value is therefore neither
		// rounded nor clamped. With stepSize 0.5, the value 1.3 becomes 1.5.
		value = snap(clamp(Math.round(value / stepSize) * stepSize));
		float newPosition = value;
		float oldPosition = pointers[index].value;

		if (newPosition != oldPosition) {
			// The value is stored before firing so listeners read it. A cancelled event restores
			// the old value and skips the callback and the animation.
			pointers[index].value = value;
			ChangeEvent changeEvent = Pools.obtain(ChangeEvent.class);
			boolean cancelled = fire(changeEvent);
			if (cancelled)
				pointers[index].value = oldPosition;
			else {
				if (call != null) call.run();
				if (animateDuration > 0) animateTime = animateDuration;
			}
			Pools.free(changeEvent);
			return !cancelled;
		}
		return false;
	}
}
