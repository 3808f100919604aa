package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the road atlas, ids 488 to 503, which ends the id sequence. bg1 to bg3 are 375 by
 * 750.
 */
public enum Region$road implements TextureAssetDescriptor {
	barricade1(
			"barricade1",
			"488",
			83,
			388),
	barricade2(
			"barricade2",
			"489",
			86,
			440),
	barricade3(
			"barricade3",
			"490",
			113,
			504),
	bg1(
			"bg1",
			"491",
			375,
			750),
	bg2(
			"bg2",
			"492",
			375,
			750),
	bg3(
			"bg3",
			"493",
			375,
			750),
	/**
	 * Each distance region is 750 wide. Its _shadow is the same width and 17 or 18 taller, for
	 * example 247 against 264 for distance1.
	 */
	distance1(
			"distance1",
			"494",
			750,
			247),
	distance1_shadow(
			"distance1_shadow",
			"495",
			750,
			264),
	distance2(
			"distance2",
			"496",
			750,
			154),
	distance2_shadow(
			"distance2_shadow",
			"497",
			750,
			172),
	distance3(
			"distance3",
			"498",
			750,
			183),
	distance3_shadow(
			"distance3_shadow",
			"499",
			750,
			201),
	gameover(
			"gameover",
			"500",
			374,
			117),
	warning1(
			"warning1",
			"501",
			115,
			104),
	warning2(
			"warning2",
			"502",
			115,
			104),
	warning3(
			"warning3",
			"503",
			115,
			104),
	;
	static final Atlas atlas = Atlas.road;
	final String region;
	final String id;
	final short width;
	final short height;
	Region$road(String region,String id,int width,int height) {
		this.region = region;
		this.id = id;
		this.width = (short)width;
		this.height = (short)height;
	}
	@Override
	public final String get() {return atlas.atlas;}
	@Override
	public final String id() {return id;}
	@Override
	public final String region() {return region;}
	@Override
	public final com.badlogic.gdx.a.c param() {return null;}
	@Override
	public final int getWidth() {return width;}
	@Override
	public final int getHeight() {return height;}
	@Override
	public final Class type() {return atlas.type();}
}
