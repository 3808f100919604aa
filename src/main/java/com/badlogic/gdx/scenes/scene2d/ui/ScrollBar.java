/*
 * Makes a scroll bar linked to an ItemsList that mirrors and drives its scroll pane. A colored
 * background cell takes the touches; the thumb image has touch disabled so drags land on the
 * background. Dragging maps the touch position along the track to a scroll percent, and each act
 * optionally matches the bar's height to the list, then places the thumb from the pane's current
 * percent.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.text.ActorBuilder;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class ScrollBar extends LinkModelGroup<ItemsList> implements ImageSetter {
	CCell background;
	CImage scroll;
	/**
	 * Pointer that owns the current drag, or -1 when none.
	 */
	int draggingPointer;

	private boolean syncHeight;

	public ScrollBar() {
		super();

		background = ((CCell) ActorBuilders.actor(this, new CCell()).color(39, 71, 94).build());
		ActorBuilder builder = ActorBuilders.image((ActorHolder) this);
		assert builder.actor.getTouchable() != Touchable.disabled : "disable is invoked twise ";
		builder.actor.setTouchable(Touchable.disabled);
		scroll = (CImage) builder.build();

		draggingPointer = -1;
		// Height syncing is off until setSyncHeight(true) is called.
		syncHeight = false;

		background.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				// Only one pointer can drag at a time; other touches are refused.
				if (draggingPointer != -1)
					return false;

				draggingPointer = pointer;

				setupSlider(x, y);

				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				setupSlider(x, y);
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				if (pointer == draggingPointer) {
					draggingPointer = -1;
					setupSlider(x, y);
				}
			}
		});
	}

	/**
	 * Maps the touch to a scroll percent over the track length minus the thumb. Example: track
	 * 200, thumb 50, x = 75 gives 75 / 150 = 0.5; vertically the mapping is inverted so the top is
	 * 0.
	 */
	final void setupSlider(float x, float y) {
		if (model != null) {
			if (model.getScrollPane().isHorisontalMode()) {
				float ma = background.getWidth() - scroll.getWidth();

				float cl = MathUtils.clampFloat(x, 0, ma);
				model.getScrollPane().setScrollPercentX(MathUtils.remapRange(cl, 0, ma, 0, 1));
			} else {
				float ma = background.getHeight() - scroll.getHeight();

				float cl = MathUtils.clampFloat(y, 0, ma);
				model.getScrollPane().setScrollPercentY(MathUtils.remapRange(cl, 0, ma, 1, 0));
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (syncHeight && model != null) {
			float height = model.getHeight();
			if (height != getHeight())
				setHeight(height);
		}

		alignComponents();
	}

	void alignComponents() {
		if (model != null) {
			// The thumb shows only when the list content is taller than the bar.
			scroll.setVisible(getHeight() < model.group.getHeight());

			float value = model.getScrollPane().getScrollPercent();
			// The pane can report NaN, so it is treated as 0.
			if (Float.isNaN(value))
				value = 0;

			if (model.getScrollPane().isHorisontalMode())
				scroll.setX(MathUtils.remapRange(value, 0, 1, 0, background.getWidth() - scroll.getWidth()));
			else
				scroll.setY(MathUtils.remapRange(value, 1, 0, 0, background.getHeight() - scroll.getHeight()));

		}
	}

	@Override
	public void refresh() {
		super.refresh();

		// Centres the thumb across the bar's thickness, on the axis it does not slide along.
		if (model != null)
			if (model.getScrollPane().isHorisontalMode())
				scroll.setY((background.getHeight() - scroll.getHeight()) * 0.5f);
			else
				scroll.setX((background.getWidth() - scroll.getWidth()) * 0.5f);

	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		background.setColor(r, g, b, a);
	}

	@Override
	public void setImage(TextureAssetDescriptor res) {
		scroll.setImage(res);
		alignComponents();
	}

	public void setSyncHeight(boolean b) {
		syncHeight = b;
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();

		// Keeps the background the same size as the bar so its touch area covers the whole track.
		ActorTree.copySizeToWidget((Widget) background, (Actor) this);

		alignComponents();
	}
}
