/*
 * Abstract base holding a long handle, two g links and an untyped Object.
 */
package com.badlogic.gdx.physics.box2d;

public abstract class f {
	protected long a;

	protected g c, d;

	Object b;

}
