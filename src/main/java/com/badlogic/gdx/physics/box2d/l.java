/*
 * Callback taking a Fixture, a point and a fraction, returning a float.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public interface l {

	float a (Fixture fixture, Vector2 point, float fraction);
}
