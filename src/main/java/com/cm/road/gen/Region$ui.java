package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the ui atlas, ids 0 to 14. Across all Region enums, the ids run from 0 to 503 without
 * gaps or repeats, and car01 continues this sequence at 15.
 */
public enum Region$ui implements TextureAssetDescriptor {
	bcoin(
			"bcoin",
			"0",
			57,
			57),
	bgem(
			"bgem",
			"1",
			57,
			57),
	levelup0(
			"levelup0",
			"2",
			157,
			249),
	levelup1(
			"levelup1",
			"3",
			97,
			249),
	levelup2(
			"levelup2",
			"4",
			142,
			249),
	levelup3(
			"levelup3",
			"5",
			142,
			249),
	levelup4(
			"levelup4",
			"6",
			157,
			249),
	levelup5(
			"levelup5",
			"7",
			142,
			249),
	levelup6(
			"levelup6",
			"8",
			150,
			249),
	levelup7(
			"levelup7",
			"9",
			149,
			249),
	levelup8(
			"levelup8",
			"10",
			157,
			249),
	levelup9(
			"levelup9",
			"11",
			150,
			249),
	/**
	 * The constant life_full maps to the region string "life-full".
	 */
	life_full(
			"life-full",
			"12",
			255,
			28),
	/**
	 * At 750 by 1334, popupbg is the largest size in any Region enum, still well below the short
	 * limit of 32767.
	 */
	popupbg(
			"popupbg",
			"13",
			750,
			1334),
	tilemainscreen(
			"tilemainscreen",
			"14",
			275,
			240),
	;
	static final Atlas atlas = Atlas.ui;
	final String region;
	final String id;
	final short width;
	final short height;
	Region$ui(String region,String id,int width,int height) {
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
