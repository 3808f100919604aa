/*
 * Lists the texture atlas files the game loads; each constant supplies its file name through get,
 * TextureAtlas as the load type and null load parameters.
 */
package com.cm.road.gen;

import cm.common.gdx.api.assets.AssetDescriptor;

public enum Atlas implements AssetDescriptor {
	pickup("pickup.atlas"),
	/**
	 * A hyphenated file name needs an underscore constant name, since hyphens are not legal in
	 * Java identifiers.
	 */
	cars_enemy("cars-enemy.atlas"),
	mission("mission.atlas"),
	car10("car10.atlas"),
	ui("ui.atlas"),
	car01("car01.atlas"),
	road("road.atlas"),
	car02("car02.atlas"),
	car03("car03.atlas"),
	car04("car04.atlas"),
	car05("car05.atlas"),
	car06("car06.atlas"),
	car07("car07.atlas"),
	car08("car08.atlas"),
	car09("car09.atlas"),
	bullets("bullets.atlas");

	final String atlas;
	Atlas(String atlas) {this.atlas = atlas;}

	@Override public final String get() {return atlas;}
	@Override public final com.badlogic.gdx.assets.AssetLoaderParameters param() {return null;}
	@Override public final Class type() {return com.badlogic.gdx.graphics.g2d.TextureAtlas.class;}
}
