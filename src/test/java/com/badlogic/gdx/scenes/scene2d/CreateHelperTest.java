/*
 * Checks how CreateHelper places an actor against a target's bounds. Each Align constant puts the
 * 20x10 actor inside the target, outside one of its edges, or centred on one of its edges, and the
 * resulting position is compared as an "x,y" string.
 */
package com.badlogic.gdx.scenes.scene2d;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;

import org.junit.Test;

public class CreateHelperTest {
	/** Places a 20x10 actor against a 100x50 target at (100, 200) and returns its position. */
	private static String place (Align align) {
		Actor target = new Actor(), actor = new Actor();
		target.setBounds(100, 200, 100, 50);
		actor.setSize(20, 10);
		CreateHelper.alignToTarget(actor, target, align);
		return (int)actor.getX() + "," + (int)actor.getY();
	}

	@Test
	public void placesAgainstTargetByAlignment () {
		// Centre: x = 100 + (100 - 20) / 2 = 140 and y = 200 + (50 - 10) / 2 = 220.
		assertEquals("140,220", place(Align.CENTER));
		assertEquals("140,240", place(Align.CENTER_TOP));
		assertEquals("140,200", place(Align.CENTER_BOTTOM));
		assertEquals("100,220", place(Align.CENTER_LEFT));
		assertEquals("180,220", place(Align.CENTER_RIGHT));
		assertEquals("100,240", place(Align.TOP_LEFT));
		// Outside places the actor just past an edge: top 200 + 50 = 250, bottom 200 - 10 = 190,
		// left 100 - 20 = 80, right 100 + 100 = 200.
		assertEquals("140,250", place(Align.OUTSIDE_CENTER_TOP));
		assertEquals("140,190", place(Align.OUTSIDE_CENTER_BOTTOM));
		assertEquals("80,220", place(Align.OUTSIDE_CENTER_LEFT));
		assertEquals("200,220", place(Align.OUTSIDE_CENTER_RIGHT));
		// Border centres the actor on an edge: left 100 - 20 / 2 = 90, top 250 - 10 / 2 = 245.
		assertEquals("90,220", place(Align.BORDER_CENTER_LEFT));
		assertEquals("140,245", place(Align.BORDER_CENTER_TOP));
		// NULL leaves the actor at its starting 0,0.
		assertEquals("0,0", place(Align.NULL));
	}

	@Test
	public void alignToActorMovesByOffsetAndNegativeScaleKeepsOrigin () {
		Actor target = new Actor(), actor = new Actor();
		target.setBounds(0, 0, 100, 50);
		actor.setSize(20, 10);
		// CENTER on a 100x50 target at the origin gives 40,20, and the offset 5,-3 moves that to
		// 45,17.
		CreateHelper.alignToActor(5, -3, actor, target, Align.CENTER);
		assertEquals(45, actor.getX(), 0);
		assertEquals(17, actor.getY(), 0);
		// With scaleX at -1, BOTTOM_LEFT is expected at x 20, one actor width right of the
		// target's left edge, rather than at 0.
		actor.setScaleX(-1);
		CreateHelper.alignToTarget(actor, target, Align.BOTTOM_LEFT);
		assertEquals(20, actor.getX(), 0);
	}
}
