package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car02 atlas, ids 39 to 62, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car02 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"39",
			64,
			269),
	armor11(
			"armor11",
			"40",
			64,
			269),
	armor12(
			"armor12",
			"41",
			64,
			269),
	armor13(
			"armor13",
			"42",
			64,
			269),
	armor14(
			"armor14",
			"43",
			64,
			269),
	armor15(
			"armor15",
			"44",
			64,
			269),
	/**
	 * Every armor region is 269 high. Widths run from 25 for armor2 up to 64 from armor5 on.
	 */
	armor2(
			"armor2",
			"45",
			25,
			269),
	armor3(
			"armor3",
			"46",
			49,
			269),
	armor4(
			"armor4",
			"47",
			53,
			269),
	armor5(
			"armor5",
			"48",
			64,
			269),
	armor6(
			"armor6",
			"49",
			64,
			269),
	armor7(
			"armor7",
			"50",
			64,
			269),
	armor8(
			"armor8",
			"51",
			64,
			269),
	armor9(
			"armor9",
			"52",
			64,
			269),
	body1(
			"body1",
			"53",
			118,
			243),
	body2(
			"body2",
			"54",
			118,
			243),
	body3(
			"body3",
			"55",
			118,
			243),
	body4(
			"body4",
			"56",
			118,
			243),
	body5(
			"body5",
			"57",
			118,
			243),
	body6(
			"body6",
			"58",
			118,
			243),
	contour(
			"contour",
			"59",
			59,
			243),
	shadow(
			"shadow",
			"60",
			66,
			249),
	sideweapon(
			"sideweapon",
			"61",
			64,
			68),
	turret(
			"turret",
			"62",
			63,
			63),
	;
	static final Atlas atlas = Atlas.car02;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 269.
	 */
	Region$car02(String region,String id,int width,int height) {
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
