package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car05 atlas, ids 111 to 133. There is no turret constant, so Region$car05.turret
 * does not compile and valueOf("turret") throws IllegalArgumentException.
 */
public enum Region$car05 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"111",
			52,
			249),
	armor11(
			"armor11",
			"112",
			52,
			249),
	armor12(
			"armor12",
			"113",
			52,
			249),
	armor13(
			"armor13",
			"114",
			52,
			249),
	armor14(
			"armor14",
			"115",
			52,
			249),
	armor15(
			"armor15",
			"116",
			62,
			249),
	/**
	 * Every armor region is 249 high. Widths run from 40 for armor2 up to 62 for armor15.
	 */
	armor2(
			"armor2",
			"117",
			40,
			249),
	armor3(
			"armor3",
			"118",
			45,
			249),
	armor4(
			"armor4",
			"119",
			48,
			249),
	armor5(
			"armor5",
			"120",
			51,
			249),
	armor6(
			"armor6",
			"121",
			51,
			249),
	armor7(
			"armor7",
			"122",
			51,
			249),
	armor8(
			"armor8",
			"123",
			51,
			249),
	armor9(
			"armor9",
			"124",
			52,
			249),
	body1(
			"body1",
			"125",
			93,
			218),
	body2(
			"body2",
			"126",
			93,
			218),
	body3(
			"body3",
			"127",
			93,
			218),
	body4(
			"body4",
			"128",
			93,
			218),
	body5(
			"body5",
			"129",
			93,
			218),
	body6(
			"body6",
			"130",
			93,
			218),
	contour(
			"contour",
			"131",
			48,
			218),
	shadow(
			"shadow",
			"132",
			56,
			229),
	sideweapon(
			"sideweapon",
			"133",
			64,
			68),
	;
	static final Atlas atlas = Atlas.car05;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 249.
	 */
	Region$car05(String region,String id,int width,int height) {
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
