package com.badlogic.gdx.graphics.g2d;

/**
 * A shader uniform: its name and 1 to 4 float values.
 */
public class ah {
	/** uniform name */
	public final String a;
	/** uniform values */
	public float[] b;

	public ah (String name, float... values) {
		a = name;
		b = values;
	}

	/** Sets the values. */
	public void a (float... values) {
		b = values;
	}
}
