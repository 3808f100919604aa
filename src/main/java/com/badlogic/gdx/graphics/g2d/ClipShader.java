/*
 * Holds a shader that draws tinted sprites but discards fragments outside a rectangle in texture
 * coordinates. It is compiled in create and released in dispose, so shader is null before create
 * runs. The startPos, sizeMin and size uniforms are not set here.
 */
package com.badlogic.gdx.graphics.g2d;

import cm.common.gdx.app.BaseModule;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Holds the clip shader: it draws only the texels between sizeMin and size, both measured from startPos in texture
 * coordinates. The shader is compiled in create(), once GL exists.
 */
public class ClipShader extends BaseModule {
	static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n" //
		+ "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n" //
		+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n" //
		+ "uniform mat4 u_projTrans;\n" //
		+ "varying vec4 v_color;\n" //
		+ "varying vec2 v_texCoords;\n" //
		+ "void main() {\n" //
		+ "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n" //
		+ "  v_color.a = v_color.a * (255.0/254.0);\n" //
		+ "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n" //
		+ "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n" //
		+ "}\n";
	/**
	 * For example, startPos (0.2, 0.2), sizeMin (0, 0) and size (0.5, 0.5) keep only fragments
	 * whose texture coordinates lie between 0.2 and 0.7 on each axis.
	 */
	static final String FRAGMENT = "#ifdef GL_ES\n" //
		+ "precision mediump float;\n" //
		+ "#endif\n" //
		+ "varying vec4 v_color;\n" //
		+ "varying vec2 v_texCoords;\n" //
		+ "uniform sampler2D u_texture;\n" //
		+ "uniform vec2 startPos;\n" //
		+ "uniform vec2 size;\n" //
		+ "uniform vec2 sizeMin;\n" //
		+ "void main() {\n" //
		+ "  vec2 p = v_texCoords - startPos;\n" //
		+ "  if (p.x < sizeMin.x || p.y < sizeMin.y || p.x > size.x || p.y > size.y) discard;\n" //
		+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" //
		+ "}";

	public ShaderProgram shader;

	@Override
	public void create() {
		shader = new ShaderProgram(VERTEX, FRAGMENT);
	}

	@Override
	public void dispose() {
		super.dispose();
		shader.dispose();
	}
}
