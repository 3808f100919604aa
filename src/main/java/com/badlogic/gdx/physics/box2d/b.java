/*
 * Holds its World, three two-float arrays and a long field that starts at zero.
 */
package com.badlogic.gdx.physics.box2d;

public final class b {
	final World a;
	final float[] d = new float[2];
	final float[] e = new float[2];
	float[] c = new float[2];
	long b;

	protected b (World a) {
		this.a = a;
		b = 0;
	}
}
