/*
 * Holds one vector, a pair of vectors and two floats; only the package or subclasses can construct
 * it.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class n {
	protected final Vector2 a = new Vector2();
	protected final Vector2[] b = {new Vector2(), new Vector2()};
	protected final float[] c = new float[2];

	protected n() {
	}
}
