/*
 * A slider with two thumbs, with a text label aligned just outside each end. Whenever the slider
 * reports a change, each label is refreshed from its supplier (call1 or call2) or, if none is set,
 * from the thumb's raw value. The optional valueSetCall then runs and the layout is realigned.
 * Both thumbs start at the ends of the default 0 to 10 range.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.text.ActorBuilders;
import cm.common.gdx.text.ImageSetter;
import cm.common.util.ValueSupplier;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ActorTree;

public class TwoValueSlider extends CGroup implements ImageSetter {
	private AssetProvider api = GameApplication.getService(AssetProvider.class);

	protected SliderEx slider;
	/**
	 * Default range is 0 to 10 with a step of 0.001; setRange and setStepSize change these later.
	 */
	private SliderEx baseSlider = new SliderEx(0, 10, 0.001f, false, 2, new Slider.SliderStyle(api.getDrawable(null), api.getDrawable(null)));
	public final CLabel value1, value2;
	Runnable valueSetCall;
	ValueSupplier<String> call1, call2;
	
	{
		this.slider = (SliderEx) ActorBuilders.actor(this, baseSlider).build();
		this.value1 = (CLabel) ActorBuilders.textLabel(this, "text").alignTo(this.slider, CreateHelper.Align.OUTSIDE_CENTER_LEFT).build();
		this.value2 = (CLabel) ActorBuilders.textLabel(this, "text").alignTo(this.slider, CreateHelper.Align.OUTSIDE_CENTER_RIGHT).build();
		// The order matters: labels are updated first so that valueSetCall sees current text, and
		// realign comes last because new label text can change widths.
		baseSlider.setCall(new Runnable() {

			@Override
			public void run() {
				value1.setText(call1 == null ? String.valueOf(slider.getValue(0)) : call1.get());
				value2.setText(call2 == null ? String.valueOf(slider.getValue(1)) : call2.get());
				if (valueSetCall != null)
					valueSetCall.run();
				realign();
			}
		});
		// Puts the thumbs at the two ends of the range, 0 and 10 by default.
		baseSlider.setValue(0, 0f);
		baseSlider.setValue(1, baseSlider.getMaxValue());
	}

	public TwoValueSlider() {
	}
	

	public float getMaxValue() {
		return slider.getMaxValue();
	}

	public float getMinValue() {
		return slider.getMinValue();
	}

	public float getValue(int index) {
		return slider.getValue(index);
	}

	public boolean isDragging() {
		return slider.isDragging();
	}

	public void setCall(Runnable valueSetCall) {
		this.valueSetCall = valueSetCall;
	}

	public void setCall1(ValueSupplier<String> call1) {
		this.call1 = call1;
	}

	public void setCall2(ValueSupplier<String> call2) {
		this.call2 = call2;
	}

	@Override
	public void setImage(TextureAssetDescriptor descriptor) {
	}

	/**
	 * After the range changes, the first thumb is raised to min if it fell below it. The second
	 * thumb is reset to max if it is above max or no longer strictly above the first. Example:
	 * values 0 and 10 with a new range of 2 to 5 become 2 and 5.
	 */
	public void setRange(float min, float max) {
		slider.setRange(min, max);
		float v = slider.getValue(0);
		if (v < min)
			slider.setValue(0, min);
		float v1 = slider.getValue(1);
		if (v1 > max || v1 <= v)
			slider.setValue(1, max);
	}


	public void setStepSize(float stepSize) {
		baseSlider.setStepSize(stepSize);
	}

	public boolean setValue(int index, float value) {
		return slider.setValue(index, value);
	}
	/**
	 * The inner slider takes the group's full size, then realign places the labels against its new
	 * edges.
	 */
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		ActorTree.copySizeToWidget((Widget) slider, (Actor) this);
		realign();
	}
}
