/*
 * Checks how Selection steps through linked values. By default null sits before the first value
 * and after the last, so next and prev pass through it. With null values disabled, the selection
 * starts on the first value and wraps around.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class SelectionTest {
	@Test
	public void stepsThroughValuesWithNullAsTheStepPastEitherEnd () {
		Selection<String> selection = new Selection<String>();
		selection.link("a", "b");
		// The first next after a fresh link lands on "a".
		selection.next();
		assertEquals("a", selection.getSelected());
		selection.next();
		assertEquals("b", selection.getSelected());
		selection.next();
		assertNull(selection.getSelected());
		selection.prev();
		assertEquals("b", selection.getSelected());
		// Two prev steps from b give a and then null.
		selection.prev();
		selection.prev();
		assertNull(selection.getSelected());
	}

	@Test
	public void withoutNullsWrapsAround () {
		Selection<String> selection = new Selection<String>();
		selection.link("a", "b");
		selection.setDisableNullValues(true);
		assertEquals("a", selection.getSelected());
		// Stepping back from the first value wraps to the last one.
		selection.prev();
		assertEquals("b", selection.getSelected());
		selection.next();
		assertEquals("a", selection.getSelected());
	}
}
