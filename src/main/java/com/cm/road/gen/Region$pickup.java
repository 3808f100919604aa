package com.cm.road.gen;

import cm.common.gdx.api.assets.TextureAssetDescriptor;

/**
 * Regions of the pickup atlas, ids 448 to 461. The icons share 105 by 104, while boostaura,
 * explosionarea and magnetaura are much larger.
 */
public enum Region$pickup implements TextureAssetDescriptor {
	boost(
			"boost",
			"448",
			105,
			104),
	boostaura(
			"boostaura",
			"449",
			380,
			566),
	coin(
			"coin",
			"450",
			105,
			104),
	coinx(
			"coinx",
			"451",
			105,
			104),
	dailystar(
			"dailystar",
			"452",
			105,
			104),
	/**
	 * double_weapon and score_2x to score_5x use region strings with '-' in place of '_'.
	 */
	double_weapon(
			"double-weapon",
			"453",
			105,
			104),
	explosionarea(
			"explosionarea",
			"454",
			500,
			499),
	magnet(
			"magnet",
			"455",
			105,
			104),
	magnetaura(
			"magnetaura",
			"456",
			500,
			499),
	score_2x(
			"score-2x",
			"457",
			105,
			104),
	score_3x(
			"score-3x",
			"458",
			105,
			104),
	score_4x(
			"score-4x",
			"459",
			105,
			104),
	score_5x(
			"score-5x",
			"460",
			105,
			104),
	wrench(
			"wrench",
			"461",
			105,
			104),
	;
	static final Atlas atlas = Atlas.pickup;
	final String region;
	final String id;
	final short width;
	final short height;
	Region$pickup(String region,String id,int width,int height) {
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
