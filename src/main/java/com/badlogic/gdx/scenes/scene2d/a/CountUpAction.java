package com.badlogic.gdx.scenes.scene2d.a;

import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Counts from 0 up to {@link #amount} over the duration, showing the current amount (plus {@link #suffix}) on
 * the target label, and calls {@link #onDone} when done.
 */
public class CountUpAction extends TemporalAction {
	/** target amount */
	public long amount;
	/** suffix shown after the amount */
	public String suffix;
	/** current amount */
	public long current;
	/** called once the target is reached */
	public Callback<CountUpAction> onDone;

	@Override
	protected void update (float percent) {
		current = (long)(amount * percent);
		if (target instanceof Label) ((Label)target).setText(suffix == null ? String.valueOf(current) : current + suffix);
	}

	@Override
	protected void end () {
		if (onDone != null) onDone.call(this);
	}

	@Override
	public void reset () {
		super.reset();
		amount = 0;
		suffix = null;
		current = 0;
		onDone = null;
	}
}
