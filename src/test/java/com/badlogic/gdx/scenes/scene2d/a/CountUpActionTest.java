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
		n action = Actions.action(n.class);
		action.d = 1200;
		action.setDuration(0.4f);
		action.g = new Callback<n>() {
			public void call (n done) {
				calls[0]++;
				reached[0] = done.f;
			}
		};
		Actor label = new Actor();
		label.addAction(action);
		label.act(0.2f);
		assertEquals(600, action.f);
		assertEquals(0, calls[0]);
		label.act(0.3f);
		assertEquals(1200, reached[0]);
		assertEquals(1, calls[0]);
		assertEquals(0, label.getActions().size);
	}
}
