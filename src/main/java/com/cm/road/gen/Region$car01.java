package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car01 atlas, ids 15 to 38, in the string sort order of the region names. This
 * puts armor10 to armor15 before armor2. There is no armor1 constant.
 */
public enum Region$car01 implements TextureAssetDescriptor {
	/**
	 * All fourteen armor regions share height 259. Widths step from 44 for armor2, to 58 for
	 * armor3 to armor7, to 70 from armor8 on.
	 */
	armor10(
			"armor10",
			"15",
			70,
			259),
	armor11(
			"armor11",
			"16",
			70,
			259),
	armor12(
			"armor12",
			"17",
			70,
			259),
	armor13(
			"armor13",
			"18",
			70,
			259),
	armor14(
			"armor14",
			"19",
			70,
			259),
	armor15(
			"armor15",
			"20",
			70,
			259),
	armor2(
			"armor2",
			"21",
			44,
			259),
	armor3(
			"armor3",
			"22",
			58,
			259),
	armor4(
			"armor4",
			"23",
			58,
			259),
	armor5(
			"armor5",
			"24",
			58,
			259),
	armor6(
			"armor6",
			"25",
			58,
			259),
	armor7(
			"armor7",
			"26",
			58,
			259),
	armor8(
			"armor8",
			"27",
			70,
			259),
	armor9(
			"armor9",
			"28",
			70,
			259),
	body1(
			"body1",
			"29",
			112,
			232),
	body2(
			"body2",
			"30",
			112,
			232),
	body3(
			"body3",
			"31",
			112,
			232),
	body4(
			"body4",
			"32",
			112,
			232),
	body5(
			"body5",
			"33",
			112,
			232),
	body6(
			"body6",
			"34",
			112,
			232),
	contour(
			"contour",
			"35",
			57,
			232),
	shadow(
			"shadow",
			"36",
			63,
			240),
	sideweapon(
			"sideweapon",
			"37",
			64,
			68),
	turret(
			"turret",
			"38",
			53,
			82),
	;
	static final Atlas atlas = Atlas.car01;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 259.
	 */
	Region$car01(String region,String id,int width,int height) {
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
