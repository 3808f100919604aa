/*
 * Builds two i entries that point back to this owner, plus two vectors, two ints, four floats and
 * a zeroed long.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class h {
	final i[] b = {new i(this), new i(this)};
	final Vector2 c = new Vector2();
	final Vector2 d = new Vector2();
	final int[] e = new int[2];
	final float[] f = new float[4];
	long a = 0;

	protected h() {

	}
}
