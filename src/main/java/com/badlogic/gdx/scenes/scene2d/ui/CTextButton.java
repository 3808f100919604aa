/*
 * Implements a scene2d button as a group that paints a state-dependent background drawable behind
 * one centered label child. The constructor loads the up, down, checked and disabled drawables
 * through the AssetProvider service, sizes the button to the up drawable and adds a click
 * listener. On each frame, draw picks the drawable for the current pressed, checked or disabled
 * state and stores it in bg. setupSize and sizeChanged read bg's border widths as padding when
 * they lay out the label, so the padding follows whichever drawable was last drawn.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.text.ActorProperties;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.TextProvider;
import cm.common.gdx.text.TextSetter;
import cm.common.util.Selectable;

import cm.common.gdx.app.GameApplication;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ActorTree;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CTextButton extends CGroup implements TextProvider, TextSetter, Selectable, CActor {
	protected ActorProperties props;

	/**
	 * Applies the same padding and minimum text width to each given button; an empty array does
	 * nothing.
	 */
	public static void setTextWidth(float label, float textWidth, CTextButton... buttons) {
		for (CTextButton a: buttons) a.setTextWidth(label, textWidth);
	}

	boolean isChecked;
	boolean isDisabled;
	private Drawable up;
	private Drawable down;
	private Drawable checked;
	private Drawable disabled;
	/**
	 * Background last chosen by draw, starting as up; its border widths are the label padding used
	 * by setupSize and sizeChanged.
	 */
	private Drawable bg;
	private final CLabel label;
	private ClickListener clickListener;

	public CTextButton(TextureAssetDescriptor up, TextureAssetDescriptor down, TextureAssetDescriptor checked, AssetDescriptor labelStyle) {
		this("", up, down, checked, labelStyle);
	}

	public CTextButton(String text, TextureAssetDescriptor up, TextureAssetDescriptor down, TextureAssetDescriptor checked, AssetDescriptor labelStyle) {
		this(text, up, down, checked, null, labelStyle);
	}

	public CTextButton(String text, TextureAssetDescriptor up, TextureAssetDescriptor down, TextureAssetDescriptor checked, TextureAssetDescriptor disabled, AssetDescriptor labelStyle) {
		super();
		// A null descriptor leaves that state without a drawable; draw then falls through to the
		// next state, and a null up draws no background.
		AssetProvider b = GameApplication.getService(AssetProvider.class);
		this.up = up != null ? b.getDrawable(up) : null;
		this.down = down != null ? b.getDrawable(down) : null;
		this.checked = checked != null ? b.getDrawable(checked) : null;
		this.disabled = disabled != null ? b.getDrawable(disabled) : null;
		bg = this.up;
		// Without an up drawable the padding and size stay 0, so the button starts at 0 by 0 until
		// text or a width is set.
		float padLeft = 0, padBottom = 0, width = 0, height = 0;
		if (bg != null) {
			padLeft = bg.getLeftWidth();
			padBottom = bg.getBottomHeight();
			width = bg.getMinWidth();
			height = bg.getMinHeight();
		}
		label = (CLabel) ActorBuilders.label(this, labelStyle)
			.build();
		// The label is centered in the current inner area; when bg is set and the size changes,
		// setSize below re-centers it through sizeChanged.
		float labelWidth = getWidth() - padLeft - (bg != null ? bg.getRightWidth() : 0);
		float labelHeight = getHeight() - (bg != null ? bg.getTopHeight() : 0) - padBottom;
		CreateHelper.alignInBounds(label, padLeft + labelWidth / 2f, padBottom + labelHeight / 2f, CreateHelper.Align.CENTER);
		label.setAlignment(CreateHelper.CAlign.CENTER.align);
		setSize(width, height);
		if (text != "") setText(text);
		addListener(clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Disabled buttons swallow clicks, but the listener still tracks presses, so draw
				// can still show the down image.
				if (isDisabled) return;
				super.clicked(event, x, y);
			}
		});
	}

	private void setupSize() {
		float padLeft = 0, padBottom = 0, padRight = 0, padTop = 0;
		final boolean ellipse = label.isEllipse();
		if (bg != null) {
			padLeft = bg.getLeftWidth();
			padRight = bg.getRightWidth();
			padBottom = bg.getBottomHeight();
			padTop = bg.getTopHeight();
		}
		float width = getWidth();
		// The button only grows: without ellipsis the width becomes the larger of the label's
		// preferred width plus both side paddings and the current width, e.g. pads 10 and 10, pref
		// 80, width 60 gives 100; with ellipsis the width stays.
		setWidth(Math.max(ellipse ? getWidth() : label.getPrefWidth() + padLeft + padRight, getWidth()));
		// A changed width already went through sizeChanged, which lays out the label when bg is
		// set; an unchanged width of 120 with pads 10 centers the label at x 60 below.
		if (width != getWidth()) return;
		if (ellipse) label.setSize(getWidth() - padLeft - padRight, getHeight() - padBottom - padTop);
		CreateHelper.alignInBounds(label, (getWidth() - padLeft - padRight) / 2 + padLeft, (getHeight() - padTop - padBottom) / 2 + padBottom, CreateHelper.Align.CENTER);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		final boolean pressed = isPressed();
		// Priority is pressed, then checked, then disabled, then up; a state whose drawable is
		// null falls through to the next.
		Drawable drawable = bg;
		if (pressed && down != null) {
			if (down != drawable) drawable = down;
		} else if (isChecked && checked != null) {
			if (checked != drawable) drawable = checked;
		} else if (isDisabled && disabled != null) {
			if (disabled != drawable) drawable = disabled;
		} else {
			if (up != drawable) drawable = up;
		}
		bg = drawable;
		// With a transform the batch is in local coordinates, so the background goes at 0,0;
		// otherwise it goes at the actor's position.
		if (isTransform()) {
			applyTransform(batch, computeTransform());
			drawBackground(batch, parentAlpha, 0, 0);
			drawChildren(batch, parentAlpha);
			resetTransform(batch);
		} else {
			drawBackground(batch, parentAlpha, getX(), getY());
			super.draw(batch, parentAlpha);
		}
	}

	protected void drawBackground(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha, float x, float y) {
		if (bg != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			bg.draw(batch, x, y, getWidth(), getHeight());
		}
	}

	public ClickListener getClickListener() {
		return clickListener;
	}

	public CLabel getLabel() {
		return label;
	}

	@Override
	public CharSequence getText() {
		return label.getText();
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	public boolean isOver() {
		return clickListener.isOver();
	}

	public boolean isPressed() {
		// Uses the listener's visual press state, which can stay on briefly after a quick tap.
		return clickListener.isVisualPressed();
	}

	@Override
	public boolean isSelected() {
		// Same flag as isChecked; setSelected and setChecked are interchangeable.
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}

	public void setEllipsis(boolean b) {
		label.setEllipsis(b);
		setupSize();
	}

	@Override
	public void setPosition(Actor actor) {
		setPosition(actor.getX(), actor.getY());
	}

	@Override
	public void setSelected(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public void setText(CharSequence text) {
		label.setText(text);
		// Longer text can widen the button, but shorter text never narrows it.
		setupSize();
	}

	public void setTextWidth(float label, float textWidth) {
		// The label parameter is padding added to the label's preferred width, and textWidth is a
		// minimum; both go through ActorTree.buildScaled and the larger wins.
		setWidth(Math.max(this.label.getPrefWidth() + ActorTree.buildScaled(label), ActorTree.buildScaled(textWidth)));
	}

	public void setUpRegion(TextureAssetDescriptor button) {
		// bg keeps the old drawable until a draw selects up, so the resize from setHeight still
		// pads by the previous drawable.
		up = GameApplication.getService(AssetProvider.class).getDrawable(button);
		setHeight(up.getMinHeight());
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// The null check covers calls made before the constructor assigns the final label field.
		if (label != null && bg != null) {
			float padLeft = 0, padBottom = 0, padRight = 0, padTop = 0;
			padLeft = bg.getLeftWidth();
			padBottom = bg.getBottomHeight();
			padRight = bg.getRightWidth();
			padTop = bg.getTopHeight();
			if (label.isEllipse()) label.setSize(getWidth() - padLeft - padRight, getHeight() - padBottom - padTop);
			CreateHelper.alignInBounds(label, padLeft + (getWidth() - padLeft - padRight) / 2, padBottom + (getHeight() - padTop - padBottom) / 2, CreateHelper.Align.CENTER);
		}
	}

	public ActorProperties getProperties() {
		return props;
	}

	public void setProperties(ActorProperties props) {
		this.props = props;
	}

	public void setColor(int color) {
		ColorUtils.applyColor(this, color);
	}
}
