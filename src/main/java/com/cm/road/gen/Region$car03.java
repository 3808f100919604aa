package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car03 atlas, ids 63 to 86, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car03 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"63",
			64,
			249),
	armor11(
			"armor11",
			"64",
			64,
			249),
	armor12(
			"armor12",
			"65",
			64,
			249),
	armor13(
			"armor13",
			"66",
			64,
			249),
	armor14(
			"armor14",
			"67",
			64,
			249),
	armor15(
			"armor15",
			"68",
			64,
			249),
	/**
	 * Every armor region is 249 high. armor2 and armor3 are both only 22 wide, while armor5 onward
	 * are 64.
	 */
	armor2(
			"armor2",
			"69",
			22,
			249),
	armor3(
			"armor3",
			"70",
			22,
			249),
	armor4(
			"armor4",
			"71",
			61,
			249),
	armor5(
			"armor5",
			"72",
			64,
			249),
	armor6(
			"armor6",
			"73",
			64,
			249),
	armor7(
			"armor7",
			"74",
			64,
			249),
	armor8(
			"armor8",
			"75",
			64,
			249),
	armor9(
			"armor9",
			"76",
			64,
			249),
	body1(
			"body1",
			"77",
			122,
			228),
	body2(
			"body2",
			"78",
			122,
			228),
	body3(
			"body3",
			"79",
			122,
			228),
	body4(
			"body4",
			"80",
			122,
			228),
	body5(
			"body5",
			"81",
			122,
			228),
	body6(
			"body6",
			"82",
			122,
			228),
	contour(
			"contour",
			"83",
			61,
			228),
	shadow(
			"shadow",
			"84",
			67,
			235),
	sideweapon(
			"sideweapon",
			"85",
			64,
			68),
	turret(
			"turret",
			"86",
			64,
			109),
	;
	static final Atlas atlas = Atlas.car03;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 249.
	 */
	Region$car03(String region,String id,int width,int height) {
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
