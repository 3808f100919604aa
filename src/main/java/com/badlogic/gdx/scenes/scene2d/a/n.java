package com.badlogic.gdx.scenes.scene2d.a;

import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Counts from 0 up to {@link #d} over the duration, showing the current amount (plus {@link #e}) on
 * the target label, and calls {@link #g} when done.
 */
public class n extends TemporalAction {
	/** target amount */
	public long d;
	/** suffix shown after the amount */
	public String e;
	/** current amount */
	public long f;
	/** called once the target is reached */
	public Callback<n> g;

	@Override
	protected void update (float percent) {
		f = (long)(d * percent);
		if (target instanceof Label) ((Label)target).setText(e == null ? String.valueOf(f) : f + e);
	}

	@Override
	protected void end () {
		if (g != null) g.call(this);
	}

	@Override
	public void reset () {
		super.reset();
		d = 0;
		e = null;
		f = 0;
		g = null;
	}
}
