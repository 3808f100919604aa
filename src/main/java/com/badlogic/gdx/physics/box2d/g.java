/*
 * Pairs a public Body reference with an f reference, both starting null.
 */
package com.badlogic.gdx.physics.box2d;

public final class g {
	public Body a;
	
	public f b;
}
