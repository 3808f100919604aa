package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car10 atlas, ids 230 to 252. There is no turret constant, so Region$car10.turret
 * does not compile and valueOf("turret") throws IllegalArgumentException.
 */
public enum Region$car10 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"230",
			72,
			348),
	armor11(
			"armor11",
			"231",
			78,
			348),
	armor12(
			"armor12",
			"232",
			78,
			348),
	armor13(
			"armor13",
			"233",
			78,
			348),
	armor14(
			"armor14",
			"234",
			78,
			348),
	armor15(
			"armor15",
			"235",
			78,
			348),
	/**
	 * Every armor region is 348 high. Widths range from 19 for armor2 to 78.
	 */
	armor2(
			"armor2",
			"236",
			19,
			348),
	armor3(
			"armor3",
			"237",
			44,
			348),
	armor4(
			"armor4",
			"238",
			50,
			348),
	armor5(
			"armor5",
			"239",
			50,
			348),
	armor6(
			"armor6",
			"240",
			71,
			348),
	armor7(
			"armor7",
			"241",
			72,
			348),
	armor8(
			"armor8",
			"242",
			72,
			348),
	armor9(
			"armor9",
			"243",
			72,
			348),
	body1(
			"body1",
			"244",
			142,
			312),
	body2(
			"body2",
			"245",
			142,
			312),
	body3(
			"body3",
			"246",
			142,
			312),
	body4(
			"body4",
			"247",
			142,
			312),
	body5(
			"body5",
			"248",
			142,
			312),
	body6(
			"body6",
			"249",
			142,
			312),
	contour(
			"contour",
			"250",
			71,
			312),
	shadow(
			"shadow",
			"251",
			77,
			327),
	sideweapon(
			"sideweapon",
			"252",
			64,
			68),
	;
	static final Atlas atlas = Atlas.car10;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 348.
	 */
	Region$car10(String region,String id,int width,int height) {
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
