/*
 * Holds a public four-float array and two private Vector2 fields.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class m {

	public float[] a = new float[4];
	
	private Vector2 b = new Vector2();
	private Vector2 c = new Vector2();

}
