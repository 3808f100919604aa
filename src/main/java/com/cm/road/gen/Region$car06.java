package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car06 atlas, ids 134 to 157, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car06 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"134",
			52,
			256),
	armor11(
			"armor11",
			"135",
			52,
			256),
	armor12(
			"armor12",
			"136",
			52,
			256),
	armor13(
			"armor13",
			"137",
			52,
			256),
	armor14(
			"armor14",
			"138",
			52,
			256),
	armor15(
			"armor15",
			"139",
			53,
			256),
	/**
	 * Every armor region is 256 high. Widths stay between 50 and 53.
	 */
	armor2(
			"armor2",
			"140",
			50,
			256),
	armor3(
			"armor3",
			"141",
			50,
			256),
	armor4(
			"armor4",
			"142",
			52,
			256),
	armor5(
			"armor5",
			"143",
			52,
			256),
	armor6(
			"armor6",
			"144",
			52,
			256),
	armor7(
			"armor7",
			"145",
			52,
			256),
	armor8(
			"armor8",
			"146",
			52,
			256),
	armor9(
			"armor9",
			"147",
			52,
			256),
	body1(
			"body1",
			"148",
			103,
			207),
	body2(
			"body2",
			"149",
			103,
			207),
	body3(
			"body3",
			"150",
			103,
			207),
	body4(
			"body4",
			"151",
			103,
			207),
	body5(
			"body5",
			"152",
			103,
			207),
	body6(
			"body6",
			"153",
			103,
			207),
	contour(
			"contour",
			"154",
			52,
			207),
	shadow(
			"shadow",
			"155",
			52,
			218),
	sideweapon(
			"sideweapon",
			"156",
			64,
			68),
	turret(
			"turret",
			"157",
			53,
			82),
	;
	static final Atlas atlas = Atlas.car06;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 256.
	 */
	Region$car06(String region,String id,int width,int height) {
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
