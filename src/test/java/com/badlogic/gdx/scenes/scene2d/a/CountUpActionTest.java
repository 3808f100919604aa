/*
 * Runs a CountUpAction on a bare actor and checks that current grows in step with elapsed time,
 * that onDone fires once, and that the finished action is removed from the actor.
 */
package com.badlogic.gdx.scenes.scene2d.a;

import static org.junit.Assert.*;

import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.junit.Test;

public class CountUpActionTest {
	@Test
	public void countsUpToTargetAndCallsBackOnce () {
		final long[] reached = {-1};
		final int[] calls = {0};
		CountUpAction action = Actions.action(CountUpAction.class);
		action.amount = 1200;
		action.setDuration(0.4f);
		action.onDone = new Callback<CountUpAction>() {
			public void call (CountUpAction done) {
				calls[0]++;
				reached[0] = done.current;
			}
		};
		Actor label = new Actor();
		label.addAction(action);
		// Half of the 0.4 s has passed: 1200 * 0.2 / 0.4 = 600.
		label.act(0.2f);
		assertEquals(600, action.current);
		assertEquals(0, calls[0]);
		// This step overshoots the end by 0.1 s, yet the callback sees exactly 1200.
		label.act(0.3f);
		assertEquals(1200, reached[0]);
		assertEquals(1, calls[0]);
		assertEquals(0, label.getActions().size);
	}
}
