package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car09 atlas, ids 206 to 229, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car09 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"206",
			68,
			321),
	armor11(
			"armor11",
			"207",
			68,
			321),
	armor12(
			"armor12",
			"208",
			68,
			321),
	armor13(
			"armor13",
			"209",
			68,
			321),
	armor14(
			"armor14",
			"210",
			68,
			321),
	armor15(
			"armor15",
			"211",
			68,
			321),
	/**
	 * Every armor region is 321 high. armor2 and armor3 are 40 wide, and the rest are 68.
	 */
	armor2(
			"armor2",
			"212",
			40,
			321),
	armor3(
			"armor3",
			"213",
			40,
			321),
	armor4(
			"armor4",
			"214",
			68,
			321),
	armor5(
			"armor5",
			"215",
			68,
			321),
	armor6(
			"armor6",
			"216",
			68,
			321),
	armor7(
			"armor7",
			"217",
			68,
			321),
	armor8(
			"armor8",
			"218",
			68,
			321),
	armor9(
			"armor9",
			"219",
			68,
			321),
	body1(
			"body1",
			"220",
			136,
			275),
	body2(
			"body2",
			"221",
			136,
			275),
	body3(
			"body3",
			"222",
			136,
			275),
	body4(
			"body4",
			"223",
			136,
			275),
	body5(
			"body5",
			"224",
			136,
			275),
	body6(
			"body6",
			"225",
			136,
			275),
	contour(
			"contour",
			"226",
			68,
			275),
	shadow(
			"shadow",
			"227",
			75,
			291),
	sideweapon(
			"sideweapon",
			"228",
			64,
			68),
	turret(
			"turret",
			"229",
			45,
			78),
	;
	static final Atlas atlas = Atlas.car09;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 321.
	 */
	Region$car09(String region,String id,int width,int height) {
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
