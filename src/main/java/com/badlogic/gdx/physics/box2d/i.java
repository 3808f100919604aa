/*
 * Holds a vector, two floats and an int id, which toString reports in that order, plus a link to
 * the owning h.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class i {
	final h e;
	public final Vector2 a;
	public float b;
	public float c;
	public int d;

	public i(h owner) {
		this.e = owner;
		a = new Vector2();
		d = 0;
	}

	@Override
	public final String toString() {
		return "id: " + d + ", " + a + ", " + b + ", " + c;
	}
}
