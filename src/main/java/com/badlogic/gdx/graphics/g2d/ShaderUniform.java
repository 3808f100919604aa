package com.badlogic.gdx.graphics.g2d;

/**
 * A shader uniform: its name and 1 to 4 float values.
 */
public class ShaderUniform {
	/** uniform name */
	public final String name;
	/** uniform values */
	public float[] values;

	public ShaderUniform (String name, float... values) {
		this.name = name;
		this.values = values;
	}

	/** Sets the values. */
	public void set (float... values) {
		this.values = values;
	}
}
