package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car08 atlas, ids 182 to 205, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car08 implements TextureAssetDescriptor {
	armor10(
			"armor10",
			"182",
			59,
			332),
	armor11(
			"armor11",
			"183",
			59,
			332),
	armor12(
			"armor12",
			"184",
			59,
			332),
	armor13(
			"armor13",
			"185",
			59,
			332),
	armor14(
			"armor14",
			"186",
			59,
			332),
	armor15(
			"armor15",
			"187",
			59,
			332),
	/**
	 * Every armor region is 332 high. Widths climb from 27 for armor2, through 31 and 37, to 59
	 * from armor5 on.
	 */
	armor2(
			"armor2",
			"188",
			27,
			332),
	armor3(
			"armor3",
			"189",
			31,
			332),
	armor4(
			"armor4",
			"190",
			37,
			332),
	armor5(
			"armor5",
			"191",
			59,
			332),
	armor6(
			"armor6",
			"192",
			59,
			332),
	armor7(
			"armor7",
			"193",
			59,
			332),
	armor8(
			"armor8",
			"194",
			59,
			332),
	armor9(
			"armor9",
			"195",
			59,
			332),
	body1(
			"body1",
			"196",
			138,
			296),
	body2(
			"body2",
			"197",
			138,
			296),
	body3(
			"body3",
			"198",
			138,
			296),
	body4(
			"body4",
			"199",
			138,
			296),
	body5(
			"body5",
			"200",
			138,
			296),
	body6(
			"body6",
			"201",
			138,
			296),
	contour(
			"contour",
			"202",
			69,
			296),
	shadow(
			"shadow",
			"203",
			77,
			308),
	sideweapon(
			"sideweapon",
			"204",
			64,
			68),
	turret(
			"turret",
			"205",
			64,
			109),
	;
	static final Atlas atlas = Atlas.car08;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 332.
	 */
	Region$car08(String region,String id,int width,int height) {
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
