package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car07 atlas, ids 158 to 181, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car07 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"158",
			57,
			300),
	armor11(
			"armor11",
			"159",
			57,
			300),
	armor12(
			"armor12",
			"160",
			57,
			300),
	armor13(
			"armor13",
			"161",
			57,
			300),
	armor14(
			"armor14",
			"162",
			57,
			300),
	armor15(
			"armor15",
			"163",
			57,
			300),
	/**
	 * Every armor region is 300 high. Widths run from 53 for armor2 to 57 for armor9 onward.
	 */
	armor2(
			"armor2",
			"164",
			53,
			300),
	armor3(
			"armor3",
			"165",
			53,
			300),
	armor4(
			"armor4",
			"166",
			53,
			300),
	armor5(
			"armor5",
			"167",
			54,
			300),
	armor6(
			"armor6",
			"168",
			56,
			300),
	armor7(
			"armor7",
			"169",
			56,
			300),
	armor8(
			"armor8",
			"170",
			56,
			300),
	armor9(
			"armor9",
			"171",
			57,
			300),
	body1(
			"body1",
			"172",
			126,
			260),
	body2(
			"body2",
			"173",
			126,
			260),
	body3(
			"body3",
			"174",
			126,
			260),
	body4(
			"body4",
			"175",
			126,
			260),
	body5(
			"body5",
			"176",
			126,
			260),
	body6(
			"body6",
			"177",
			126,
			260),
	contour(
			"contour",
			"178",
			64,
			260),
	shadow(
			"shadow",
			"179",
			70,
			272),
	sideweapon(
			"sideweapon",
			"180",
			64,
			68),
	turret(
			"turret",
			"181",
			63,
			63),
	;
	static final Atlas atlas = Atlas.car07;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 300.
	 */
	Region$car07(String region,String id,int width,int height) {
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
