package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the car04 atlas, ids 87 to 110, in string sort order. This puts armor10 to armor15
 * ahead of armor2, and there is no armor1.
 */
public enum Region$car04 implements TextureAssetDescriptor {
	/**
	 * Every armor region here is 109 by 224, which is wider than the 97-wide body regions.
	 */
	armor10(
			"armor10",
			"87",
			109,
			224),
	armor11(
			"armor11",
			"88",
			109,
			224),
	armor12(
			"armor12",
			"89",
			109,
			224),
	armor13(
			"armor13",
			"90",
			109,
			224),
	armor14(
			"armor14",
			"91",
			109,
			224),
	armor15(
			"armor15",
			"92",
			109,
			224),
	armor2(
			"armor2",
			"93",
			109,
			224),
	armor3(
			"armor3",
			"94",
			109,
			224),
	armor4(
			"armor4",
			"95",
			109,
			224),
	armor5(
			"armor5",
			"96",
			109,
			224),
	armor6(
			"armor6",
			"97",
			109,
			224),
	armor7(
			"armor7",
			"98",
			109,
			224),
	armor8(
			"armor8",
			"99",
			109,
			224),
	armor9(
			"armor9",
			"100",
			109,
			224),
	body1(
			"body1",
			"101",
			97,
			193),
	body2(
			"body2",
			"102",
			97,
			193),
	body3(
			"body3",
			"103",
			97,
			193),
	body4(
			"body4",
			"104",
			97,
			193),
	body5(
			"body5",
			"105",
			97,
			193),
	body6(
			"body6",
			"106",
			97,
			193),
	contour(
			"contour",
			"107",
			49,
			193),
	shadow(
			"shadow",
			"108",
			53,
			202),
	sideweapon(
			"sideweapon",
			"109",
			64,
			68),
	turret(
			"turret",
			"110",
			45,
			78),
	;
	static final Atlas atlas = Atlas.car04;
	final String region;
	final String id;
	final short width;
	final short height;
	/**
	 * Narrowing to short keeps every size here; the largest is 224.
	 */
	Region$car04(String region,String id,int width,int height) {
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
