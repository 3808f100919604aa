/*
 * Wraps a single final Vector2 created along with the object.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class j {

	public final Vector2 a = new Vector2();

}
